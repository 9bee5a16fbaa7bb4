/*
 * Wraps a merged-forward bundle as Rong IM message content that travels as UTF-8 JSON of the form
 * {"content": {...}}. Both encode and writeToParcel build that object through buildContentJson,
 * and the byte-array and Parcel constructors read it back through parseMergeForward, so the two
 * helpers must stay key-for-key in step. Each forwarded message's own content is nested by calling
 * its encode() and Base64-wrapping the bytes, and on read those bytes go to decodeMessageContent
 * with the stored messageType.
 */
package com.selvalin.components.msgComp

import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import android.util.Log
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import org.json.JSONArray
import org.json.JSONObject
import java.nio.charset.Charset

/**
 * Registers this class with the library under the object name s:mergeForward, flagged as a counted
 * message.
 */
@MessageTag(value = "s:mergeForward", flag = MessageTag.ISCOUNTED)
public class MergeForwardMessage: MessageContent , Parcelable {
    /**
     * Null means an empty payload: encode then writes {}, and input with no content key leaves
     * this null.
     */
    var content: MergeForwardType? = null

    public companion object {
        /**
         * A static field lets Android's Parcelable machinery find CREATOR on the class.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<MergeForwardMessage> =
            object: Parcelable.Creator<MergeForwardMessage> {
                override fun createFromParcel(source: Parcel): MergeForwardMessage {
                    return MergeForwardMessage(source)
                }

                override fun newArray(size: Int): Array<MergeForwardMessage?> {
                    return arrayOfNulls(size)
                }
            }

        public fun obtain(text: MergeForwardType): MergeForwardMessage {
            val mergeForwardMessage = MergeForwardMessage()
            mergeForwardMessage.content = text
            return mergeForwardMessage
        }
    }

    constructor()

    public override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes exactly the keys parseMergeForward reads; renaming one on either side silently drops
     * that field after a round trip.
     */
    private fun buildContentJson(
        mergeForward: MergeForwardType
    ): JSONObject {
        val contentObj = JSONObject()
        contentObj.put("targetId", mergeForward.targetId)
        contentObj.put("name", mergeForward.name)
        contentObj.put("conversationType", mergeForward.conversationType)
        val msgList = JSONArray()
        // A null msgList is written as an empty array, so it reads back as an empty list rather
        // than null.
        for (item in mergeForward.msgList ?: emptyList()) {
            val msgObj = JSONObject()
            // The nested content serializes itself; its bytes become single-line Base64 text so
            // they fit in a JSON string, and a null content becomes an empty string.
            val messageContentByteArray = item.content?.encode()
            msgObj.put("conversationType", item.conversationType)
            msgObj.put("messageType", item.messageType)
            msgObj.put("messageUId", item.messageUId)
            msgObj.put("messageDirection", item.messageDirection)
            msgObj.put("sentTime", item.sentTime)
            msgObj.put("senderUserId", item.senderUserId)
            msgObj.put("content",
                if (messageContentByteArray!=null) Base64.encodeToString(
                    messageContentByteArray,
                    Base64.NO_WRAP
                ) else "")
            msgList.put(msgObj)
        }
        contentObj.put("msgList", msgList)

        val groupMember = JSONArray()
        for (item in mergeForward.groupMember) {
            val memberObj = JSONObject()
            memberObj.put("name", item.name)
            memberObj.put("nickname", item.nickname)
            memberObj.put("portraitUri", item.portraitUri)
            memberObj.put("userId", item.userId)
            memberObj.put("role", item.role)
            groupMember.put(memberObj)
        }
        contentObj.put("groupMember", groupMember)
        return contentObj
    }

    /**
     * Missing arrays yield empty lists and missing scalars take org.json defaults: a null
     * conversationType, which put leaves out, comes back as 0, while targetId and name pass null
     * as the fallback and stay null.
     */
    private fun parseMergeForward(contentObj: JSONObject): MergeForwardType {
        val msgList = mutableListOf<Message>()
        val groupMember = mutableListOf<GroupMember>()
        if (contentObj.has("msgList")) {
            val msgArray = contentObj.getJSONArray("msgList")
            for (i in 0 until msgArray.length()) {
                val msgObj = msgArray.getJSONObject(i)

                val messageTag = msgObj.optString("messageType")
                val contentBase64 = msgObj.optString("content")
                // An empty content string decodes to an empty byte array, which is still handed to
                // decodeMessageContent.
                val contentBytes = Base64.decode(contentBase64, Base64.NO_WRAP)
                // A decode failure is logged and the entry is kept with null content, so one bad
                // message doesn't abort the whole list.
                val messageContent = try {
                    decodeMessageContent(messageTag!!, contentBytes)
                } catch (e: Exception) {
                    Log.e("ApiClient", "decodeMessageContent 转换失败: $contentBytes")

                    e.printStackTrace()
                    null
                }
                // messageType is stored as text as well as used for decoding, so it survives even
                // when content is null.
                msgList.add(
                    Message(
                        conversationType = msgObj.optInt("conversationType"),
                        messageType = msgObj.optString("messageType"),
                        messageUId = msgObj.optString("messageUId"),
                        messageDirection = msgObj.optInt("messageDirection"),
                        sentTime = msgObj.optLong("sentTime"),
                        senderUserId = msgObj.optString("senderUserId"),
                        content = messageContent
                    )
                )
            }
        }
        if (contentObj.has("groupMember")) {
            val groupMemberArray = contentObj.getJSONArray("groupMember")
            for (i in 0 until groupMemberArray.length()) {
                val groupMemberObj = groupMemberArray.getJSONObject(i)
                groupMember.add(
                    GroupMember(
                        name = groupMemberObj.optString("name"),
                        nickname = groupMemberObj.optString("nickname"),
                        portraitUri = groupMemberObj.optString("portraitUri"),
                        userId = groupMemberObj.optString("userId"),
                        role = groupMemberObj.optInt("role")
                    )
                )
            }
        }
        return MergeForwardType(
            msgList = msgList,
            targetId = contentObj.optString("targetId", null),
            name = contentObj.optString("name", null),
            conversationType = contentObj.optInt("conversationType"),
            groupMember = groupMember
        )
    }

    public override fun encode(): ByteArray {
        val jsonObject = JSONObject()
        content?.let { jsonObject.put("content", buildContentJson(it)) }
        // The charset must match the one the byte-array constructor decodes with.
        return jsonObject.toString().toByteArray(Charset.forName("UTF-8"))
    }

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        val jsonObject = JSONObject()
        content?.let { jsonObject.put("content", buildContentJson(it)) }
        // Written as one string so the Parcel constructor reuses the same JSON parsing as the byte
        // path.
        dest.writeString(jsonObject.toString())
    }

    /**
     * Inverse of encode; malformed JSON makes JSONException escape the constructor.
     */
    public constructor(data: ByteArray) : this() {
        val jsonString = String(data, Charset.forName("UTF-8"))
        val jsonObject = JSONObject(jsonString)
        if (jsonObject.has("content")) {
            val contentObj = jsonObject.getJSONObject("content")
            this?.content = parseMergeForward(contentObj)
        }
    }

    public constructor(parcel: Parcel) : this() {
        val jsonString = parcel.readString()
        // A null string from the parcel leaves content null instead of failing.
        if (jsonString != null) {
            val jsonObject = JSONObject(jsonString)
            if (jsonObject.has("content")) {
                val contentObj = jsonObject.getJSONObject("content")
                this?.content = parseMergeForward(contentObj)
            }
        }
    }


}
