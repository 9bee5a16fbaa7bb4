package com.selvalin.components.msgComp

import android.os.Parcel
import android.os.Parcelable
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import java.nio.charset.Charset
import org.json.JSONObject

/**
 * Asks the user in a chat to fill in the account information (资料填充); agreement is passed on to
 * the publish page.
 */
@MessageTag(value = "s:fillInfo", flag = MessageTag.ISCOUNTED)
class FillInfoMessage() : MessageContent(), Parcelable {
    var content: FillInfoType? = null

    /**
     * If "content" is missing, content stays null. A missing agreement reads back as null.
     */
    constructor(data: ByteArray) : this() {
        val jsonObject = JSONObject(String(data, Charset.forName("UTF-8")))
        if (jsonObject.has("content")) {
            content = FillInfoType(jsonObject.getJSONObject("content").optString("agreement", null))
        }
    }

    /**
     * Reads the flat {"agreement": ...} from writeToParcel, with no "content" wrapper.
     */
    constructor(parcel: Parcel) : this() {
        val data = parcel.readString()
        if (data != null) {
            content = FillInfoType(JSONObject(data).optString("agreement", null))
        }
    }

    override fun encode(): ByteArray {
        val jsonObject = JSONObject()
        content?.let {
            jsonObject.put("content", JSONObject().apply { put("agreement", it.agreement) })
        }
        return jsonObject.toString().toByteArray(Charset.forName("UTF-8"))
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val jsonObject = JSONObject()
        content?.let {
            jsonObject.put("agreement", it.agreement)
        }
        dest.writeString(jsonObject.toString())
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FillInfoMessage> {
            override fun createFromParcel(parcel: Parcel): FillInfoMessage {
                return FillInfoMessage(parcel)
            }

            override fun newArray(size: Int): Array<FillInfoMessage?> {
                return arrayOfNulls(size)
            }
        }

        fun obtain(data: FillInfoType): FillInfoMessage {
            return FillInfoMessage().apply {
                content = data
            }
        }
    }
}
