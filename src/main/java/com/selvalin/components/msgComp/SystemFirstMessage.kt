/*
 * Defines the custom message that carries a list of SystemFirstArr entries, plus a helper that
 * rebuilds registered message content from raw bytes. Both constructors delegate to parseContent
 * and both encode and writeToParcel delegate to buildContentJson, so per-entry keys live in one
 * place. Only encode adds the "content" wrapper, so bytes from encode must go to the ByteArray
 * constructor and strings from writeToParcel to the Parcel constructor.
 */
package com.selvalin.components.msgComp

import android.os.Parcel
import android.os.Parcelable
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import java.nio.charset.Charset
import org.json.JSONArray
import org.json.JSONObject

/**
 * Looks up the class registered under objectName and calls its ByteArray constructor reflectively.
 * An unregistered name, a class without that constructor, or a constructor that throws all yield
 * null after the stack trace is printed.
 */
internal fun decodeMessageContent(objectName: String, data: ByteArray): MessageContent? {
    return try {
        val clazz = MessageContentRegistry.get(objectName) ?: return null
        val ctor = clazz.getDeclaredConstructor(ByteArray::class.java)
        ctor.newInstance(data)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * The quick-question card a group chat opens with. The chat lists draw "s:systemFirst" messages
 * without avatar or name, even when this side sent them.
 */
@MessageTag(value = "s:systemFirst", flag = MessageTag.ISCOUNTED)
class SystemFirstMessage() : MessageContent(), Parcelable {
    /**
     * Null means nothing was set or received; encode then writes {}, which the ByteArray
     * constructor reads back as null again.
     */
    var content: SystemFirstContent? = null

    /**
     * Reads {"content": {"arr": [...]}} as written by encode. If "content" is missing, content
     * stays null.
     */
    constructor(data: ByteArray) : this() {
        val jsonObject = JSONObject(String(data, Charset.forName("UTF-8")))
        if (jsonObject.has("content")) {
            content = parseContent(jsonObject.getJSONObject("content"))
        }
    }

    /**
     * Reads the flat {"arr": [...]} from writeToParcel, with no "content" wrapper.
     */
    constructor(parcel: Parcel) : this() {
        val data = parcel.readString()
        if (data != null) {
            content = parseContent(JSONObject(data))
        }
    }

    private fun parseContent(contentObj: JSONObject): SystemFirstContent {
        val arr = mutableListOf<SystemFirstArr>()
        // A missing or non-array "arr" gives an empty list; an element that is not an object makes
        // getJSONObject throw JSONException.
        val array = contentObj.optJSONArray("arr") ?: JSONArray()
        for (i in 0 until array.length()) {
            val item = array.getJSONObject(i)
            // Example: {"content":"Hi"} gives content "Hi" and id null, since id is read only when
            // the key exists; a present but non-numeric id reads as 0.
            arr.add(
                SystemFirstArr(
                    content = item.optString("content", null),
                    id = if (item.has("id")) item.optLong("id") else null
                )
            )
        }
        return SystemFirstContent(arr)
    }

    /**
     * org.json drops keys put with a null value, so absent fields read back as null.
     */
    private fun buildContentJson(content: SystemFirstContent): JSONObject {
        val array = JSONArray()
        for (item in content.arr) {
            array.put(JSONObject().apply {
                put("content", item.content)
                put("id", item.id)
            })
        }
        return JSONObject().apply { put("arr", array) }
    }

    override fun encode(): ByteArray {
        val jsonObject = JSONObject()
        content?.let { jsonObject.put("content", buildContentJson(it)) }
        return jsonObject.toString().toByteArray(Charset.forName("UTF-8"))
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Null content writes {}, which the Parcel constructor turns into an empty list rather
        // than null.
        val jsonObject = content?.let { buildContentJson(it) } ?: JSONObject()
        dest.writeString(jsonObject.toString())
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SystemFirstMessage> {
            override fun createFromParcel(parcel: Parcel): SystemFirstMessage {
                return SystemFirstMessage(parcel)
            }

            override fun newArray(size: Int): Array<SystemFirstMessage?> {
                return arrayOfNulls(size)
            }
        }

        fun obtain(data: SystemFirstContent): SystemFirstMessage {
            return SystemFirstMessage().apply {
                content = data
            }
        }
    }
}
