/*
 * Carries a payment method, a name and a receiving value, as a custom chat message. It is sent as
 * UTF-8 JSON through encode and the ByteArray constructor, and passed between Android components
 * through writeToParcel and the Parcel constructor. The byte form wraps the fields in a "content"
 * object, while the parcel form writes them flat, so each reader only accepts its own writer's
 * output.
 */
package com.selvalin.components.msgComp

import android.os.Parcel
import android.os.Parcelable
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import java.nio.charset.Charset
import org.json.JSONObject

/**
 * The value string identifies this type on the wire, so the receiving side must register the same
 * name; the flag combines the counted and persisted bits with a bitwise or.
 */
@MessageTag(flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED, value = "s:paymentMethodMessage")
class PaymentMethodMessage : MessageContent, Parcelable {

    var content: PaymentMethodType? = null

    // 无参构造
    constructor() : super()

    // 从 byte 数组构造
    constructor(data: ByteArray) : this() {
        val jsonStr = String(data, Charset.forName("UTF-8"))
        // Malformed bytes make JSONObject throw JSONException out of the constructor, and a
        // missing "content" key leaves content null.
        val json = JSONObject(jsonStr)
        if (json.has("content")) {
            val obj = json.getJSONObject("content")
            // Missing fields fall back to empty strings, so {"content":{}} yields
            // PaymentMethodType("", "").
            val name = obj.optString("name", "")
            val moneyReceiving = obj.optString("moneyReceiving", "")
            content = PaymentMethodType(name, moneyReceiving)
        }
    }

    override fun encode(): ByteArray {
        val json = JSONObject()
        content?.let {
            val obj = JSONObject()
            obj.put("name", it.name)
            obj.put("moneyReceiving", it.moneyReceiving)
            json.put("content", obj)
        }
        return json.toString().toByteArray(Charset.forName("UTF-8"))
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val json = JSONObject()
        content?.let {
            json.put("name", it.name)
            json.put("moneyReceiving", it.moneyReceiving)
        }
        dest.writeString(json.toString())
    }

    constructor(parcel: Parcel) : this() {
        val jsonStr = parcel.readString()
        // Any non-null string builds content, so a message parcelled with null content comes back
        // with both fields empty rather than null.
        jsonStr?.let {
            val json = JSONObject(it)
            val name = json.optString("name", "")
            val moneyReceiving = json.optString("moneyReceiving", "")
            content = PaymentMethodType(name, moneyReceiving)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethodMessage> = object : Parcelable.Creator<PaymentMethodMessage> {
            override fun createFromParcel(source: Parcel): PaymentMethodMessage {
                return PaymentMethodMessage(source)
            }

            override fun newArray(size: Int): Array<PaymentMethodMessage?> {
                return arrayOfNulls(size)
            }
        }

        fun obtain(text: PaymentMethodType): PaymentMethodMessage {
            val msg = PaymentMethodMessage()
            msg.content = text
            return msg
        }
    }
}
