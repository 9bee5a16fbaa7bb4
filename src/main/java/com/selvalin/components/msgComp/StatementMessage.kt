/*
 * Carries a statement of four string fields, product code, product price, compensation fee and
 * price, as a custom chat message. The same four keys are written and read in both forms: encode
 * nests them under "content" in UTF-8 JSON for the ByteArray constructor, while writeToParcel
 * writes them as a flat JSON string for the Parcel constructor. Adding a field means touching all
 * four of these methods with matching keys. Prices stay strings, so no numeric parsing or rounding
 * happens here.
 */
package com.selvalin.components.msgComp

import android.os.Parcel
import android.os.Parcelable
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import java.nio.charset.Charset
import org.json.JSONObject

/**
 * The value string must match the name the receiver registers; counted and persisted flags are
 * combined bitwise.
 */
@MessageTag(flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED, value = "s:statementMessage")
class StatementMessage : MessageContent, Parcelable {

    var content: StatementMessageType? = null

    constructor() : super()

    constructor(data: ByteArray) : this() {
        val jsonStr = String(data, Charset.forName("UTF-8"))
        val json = JSONObject(jsonStr)
        // Without a "content" key, content stays null; a "content" value that is not an object
        // makes getJSONObject throw.
        if (json.has("content")) {
            val obj = json.getJSONObject("content")
            val productCode = obj.optString("productCode", "")
            val productPrice = obj.optString("productPrice", "")
            val compensationFee = obj.optString("compensationFee", "")
            // Each missing key becomes "", so {"content":{"price":"9"}} gives
            // StatementMessageType("", "", "", "9").
            val price = obj.optString("price", "")
            content = StatementMessageType(productCode, productPrice, compensationFee, price)
        }
    }

    override fun encode(): ByteArray {
        val json = JSONObject()
        content?.let {
            val obj = JSONObject()
            obj.put("productCode", it.productCode)
            obj.put("productPrice", it.productPrice)
            obj.put("compensationFee", it.compensationFee)
            obj.put("price", it.price)
            json.put("content", obj)
        }
        // With null content this is just {}, which the ByteArray constructor reads back as null
        // content.
        return json.toString().toByteArray(Charset.forName("UTF-8"))
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val json = JSONObject()
        content?.let {
            json.put("productCode", it.productCode)
            json.put("productPrice", it.productPrice)
            json.put("compensationFee", it.compensationFee)
            json.put("price", it.price)
        }
        dest.writeString(json.toString())
    }

    constructor(parcel: Parcel) : this() {
        val jsonStr = parcel.readString()
        // A parcelled null content arrives as {}, and every optString then falls back, giving four
        // empty strings instead of null.
        jsonStr?.let {
            val json = JSONObject(it)
            val productCode = json.optString("productCode", "")
            val productPrice = json.optString("productPrice", "")
            val compensationFee = json.optString("compensationFee", "")
            val price = json.optString("price", "")
            content = StatementMessageType(productCode, productPrice, compensationFee, price)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StatementMessage> = object : Parcelable.Creator<StatementMessage> {
            override fun createFromParcel(source: Parcel): StatementMessage {
                return StatementMessage(source)
            }

            override fun newArray(size: Int): Array<StatementMessage?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Only sets content; no fields are checked or copied.
         */
        fun obtain(text: StatementMessageType): StatementMessage {
            val msg = StatementMessage()
            msg.content = text
            return msg
        }
    }
}
