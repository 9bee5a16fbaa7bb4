/*
 * Carries a bargain record through the Rong IM SDK as a custom message, keeping it in one nullable
 * field. encode and the ByteArray constructor form one pair: they wrap the fields in a nested
 * "content" object and move them as UTF-8 JSON bytes. writeToParcel and the Parcel constructor
 * form a second pair that writes the same fields as a flat JSON string. Each reader must be fed
 * only its own writer's output. obtain wraps an existing record for sending.
 */
package com.selvalin.components.msgComp

import android.os.Parcel
import android.os.Parcelable
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import java.nio.charset.Charset
import org.json.JSONObject

/**
 * The tag string names this message type, so payloads carrying it are routed to this class.
 */
@MessageTag(value = "s:bargainMessage", flag = MessageTag.ISCOUNTED)
class BargainMessage() : MessageContent(), Parcelable {
    /**
     * Stays null when the parcel string is null or the payload has no "content" key.
     */
    var content: BargainMessageType? = null

    constructor(parcel: Parcel) : this() {
        val data = parcel.readString()
        if(data !== null){
            val jsonObject = JSONObject(data)
            // Missing numeric keys decode to 0, not null, so a status of null goes out and comes
            // back as 0; only id keeps null, through the has check.
            content = BargainMessageType(
                jsonObject.optString("productCode", null),
                jsonObject.optString("productId", null),
                jsonObject.optInt("status", 0),
                jsonObject.optInt("orderStatus", 0),
                jsonObject.optInt("goodPrice", 0),
                jsonObject.optInt("customerPrice", 0),
                jsonObject.optInt("serverPrice", 0),
                jsonObject.optString("initiatorId", null),
                jsonObject.optString("sn", null),
                if(jsonObject.has("id")) jsonObject.optInt("id") else null,
                jsonObject.optString("type", null),
            )
        }
    }

    /**
     * A malformed payload makes the JSONObject constructor throw, and nothing here catches it.
     */
    constructor(data: ByteArray) :this() {
        val jsonString = String(data, Charset.forName("UTF-8"))
        val jsonObject = JSONObject(jsonString)
        if(jsonObject.has("content")){
            val bargain = jsonObject.getJSONObject("content")
            content = BargainMessageType(
                bargain.optString("productCode", null),
                bargain.optString("productId", null),
                bargain.optInt("status", 0),
                bargain.optInt("orderStatus", 0),
                bargain.optInt("goodPrice", 0),
                bargain.optInt("customerPrice", 0),
                bargain.optInt("serverPrice", 0),
                bargain.optString("initiatorId", null),
                bargain.optString("sn", null),
                if(bargain.has("id")) bargain.optInt("id") else null,
                bargain.optString("type", null),
            )
        }
    }

    override fun encode(): ByteArray {
        val jsonObject = JSONObject()
        // Android's JSONObject.put drops a key whose value is null, so unset fields are simply
        // absent. With content null the result is "{}", which the ByteArray constructor reads back
        // as null content.
        content?.let {
            val jsonObject2 = JSONObject().apply {
                put("productCode", it.productCode)
                put("productId", it.productId)
                put("status", it.status)
                put("orderStatus", it.orderStatus)
                put("goodPrice", it.goodPrice)
                put("customerPrice", it.customerPrice)
                put("serverPrice", it.serverPrice)
                put("initiatorId", it.initiatorId)
                put("sn", it.sn)
                put("id", it.id)
                put("type", it.type)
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
            jsonObject.put("productCode", it.productCode)
            jsonObject.put("productId", it.productId)
            jsonObject.put("status", it.status)
            jsonObject.put("orderStatus", it.orderStatus)
            jsonObject.put("goodPrice", it.goodPrice)
            jsonObject.put("customerPrice", it.customerPrice)
            jsonObject.put("serverPrice", it.serverPrice)
            jsonObject.put("initiatorId", it.initiatorId)
            jsonObject.put("sn", it.sn)
            jsonObject.put("id", it.id)
            jsonObject.put("type", it.type)
        }
        // A string is written even for null content, as "{}", and the Parcel constructor turns
        // that into a non-null record with zero numbers and null strings.
        dest.writeString(jsonObject.toString())
    }

    companion object {
        /**
         * Parcelable looks up CREATOR as a static field, which JvmField exposes.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<BargainMessage> {
            override fun createFromParcel(parcel: Parcel): BargainMessage {
                return BargainMessage(parcel)
            }

            override fun newArray(size: Int): Array<BargainMessage?> {
                return arrayOfNulls(size)
            }
        }

        fun obtain(data: BargainMessageType): BargainMessage {
            return BargainMessage().apply {
                content = data
            }
        }
    }
}
