/*
 * Follows the same custom-message pattern as the bargain message, but the record holds only an sn
 * string. encode and the ByteArray constructor use a nested "content" object in UTF-8 JSON. The
 * parcel pair uses a flat JSON string.
 */
package com.selvalin.components.msgComp

import android.os.Parcel
import android.os.Parcelable
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import java.nio.charset.Charset
import org.json.JSONObject

@MessageTag(value = "s:bargainSuccess", flag = MessageTag.ISCOUNTED)
class BargainSuccessMessage(): MessageContent(), Parcelable {
    var content: BargainSuccessType? = null

    constructor(parcel: Parcel) : this() {
        val data = parcel.readString()
        if(data !== null){
            // A missing sn becomes an empty string, because the record's sn cannot be null. So a
            // parcel written from null content ("{}") comes back as content with sn "", not as
            // null.
            content = BargainSuccessType(
                JSONObject(data).optString("sn", "")
            )
        }
    }

    constructor(data: ByteArray) :this() {
        val jsonString = String(data, Charset.forName("UTF-8"))
        val jsonObject = JSONObject(jsonString)
        // Without a "content" key, as in the "{}" that encode produces for null content, the field
        // stays null.
        if(jsonObject.has("content")){
            val sn = jsonObject.getJSONObject("content").optString("sn", "")
            content = BargainSuccessType(sn)
        }
    }

    override fun encode(): ByteArray {
        val jsonObject = JSONObject()
        content?.let {
            val jsonObject2 = JSONObject().apply {
                put("sn", it.sn)
            }
            jsonObject.put("content", jsonObject2)
        }
        return jsonObject.toString().toByteArray(Charset.forName("UTF-8"))
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val jsonObject = JSONObject()
        content?.let {
            jsonObject.put("sn", it.sn)
        }
        dest.writeString(jsonObject.toString())
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BargainSuccessMessage> {
            override fun createFromParcel(parcel: Parcel): BargainSuccessMessage {
                return BargainSuccessMessage(parcel)
            }

            override fun newArray(size: Int): Array<BargainSuccessMessage?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Builds an outgoing message around an existing record without any JSON step.
         */
        fun obtain(data: BargainSuccessType): BargainSuccessMessage {
            return BargainSuccessMessage().apply {
                content = data
            }
        }
    }
}
