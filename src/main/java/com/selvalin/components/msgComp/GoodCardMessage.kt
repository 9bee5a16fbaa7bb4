/*
 * Defines an instant-messaging message carrying a product card (GoodCardType) with picture,
 * product code, name, price, id, url and two boolean flags. encode writes these fields as UTF-8
 * JSON nested under "content", and the ByteArray constructor parses that shape back. writeToParcel
 * and the Parcel constructor use the same keys at the top level of a JSON string. Keys absent from
 * the JSON decode to null for the optional fields and to false for the two flags. obtain wraps an
 * existing GoodCardType.
 */
package com.selvalin.components.msgComp

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import java.nio.charset.Charset
import org.json.JSONObject

@MessageTag(value = "s:goodCard", flag = 3)
class GoodCardMessage : MessageContent, Parcelable {

    var content:GoodCardType? = null

    constructor()

    constructor(data: ByteArray) : this() {
        val jsonStr = String(data, Charset.forName("UTF-8"))
        val jsonObj = JSONObject(jsonStr)

        // 解析内容类型
        if (jsonObj.has("content")) {
            val contentObj = jsonObj.getJSONObject("content")
            // price and id are checked with has because optDouble and optLong return NaN and 0 for
            // missing keys, which would look like real values; this way a missing key becomes
            // null.
            content = GoodCardType(
                pic = contentObj.optString("pic",null),
                productCode = contentObj.optString("productCode",null),
                name = contentObj.optString("name",null),
                price = if(contentObj.has("price")){  contentObj.optDouble("price")}else{null},
                id = if(contentObj.has("id")){  contentObj.optLong("id")}else{null},
                url = contentObj.optString("url",null),
                isKeFu = contentObj.optBoolean("isKeFu",false),
                isGua = contentObj.optBoolean("isGua",false)
            )
        }
    }

    constructor(parcel: Parcel) : this() {
        val jsonStr = parcel.readString()
        if (jsonStr != null) {
            val jsonObj = JSONObject(jsonStr)

            // Reading the flat {} string written for null content gives a GoodCardType with every
            // optional field null and both flags false, not null content.
            content = GoodCardType(
                pic = jsonObj.optString("pic",null),
                productCode = jsonObj.optString("productCode",null),
                name = jsonObj.optString("name",null),
                price = if(jsonObj.has("price")){  jsonObj.optDouble("price")}else{null},
                id = if(jsonObj.has("id")){  jsonObj.optLong("id")}else{null},
                url = jsonObj.optString("url",null),
                isKeFu = jsonObj.optBoolean("isKeFu",false),
                isGua = jsonObj.optBoolean("isGua",false)
            )
        }
    }

    // 重写 encode 方法，实现消息编码
    override fun encode(): ByteArray {
        val jsonObj = JSONObject()

        // 设置 content 字段
          content?.let {

              val contentObj = JSONObject()
              contentObj.put("pic", it.pic)
              contentObj.put("productCode", it.productCode)
              contentObj.put("name", it.name)
              // JSONObject.put with a null value removes the key, so a null price or id is simply
              // omitted and the decoder's has checks restore null; for example, price = null
              // encodes without "price" and decodes back to price = null.
              contentObj.put("price", it.price)
              contentObj.put("id", it.id)
              contentObj.put("url", it.url)
              contentObj.put("isKeFu", it.isKeFu)
              contentObj.put("isGua", it.isGua)
              jsonObj.put("content", contentObj)
          }

        val jsonStr = jsonObj.toString()

        return jsonStr.toByteArray(Charset.forName("UTF-8"))
    }

    // 重写 describeContents 方法，实现内容描述
    override fun describeContents(): Int {
        return 0
    }

    // 重写 writeToParcel 方法，实现数据写入
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val jsonObj = JSONObject()

        // 设置 content 字段
            content?.let {

                jsonObj.put("pic", it.pic)
                jsonObj.put("productCode", it.productCode)
                jsonObj.put("name", it.name)
                jsonObj.put("price", it.price)
                jsonObj.put("id", it.id)
                jsonObj.put("url", it.url)
                jsonObj.put("isKeFu", it.isKeFu)
                jsonObj.put("isGua", it.isGua)
            }

        dest.writeString(jsonObj.toString())
    }

    // 伴生对象，用于创建消息实例
    @SuppressLint("ParcelCreator")
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GoodCardMessage> {
            override fun createFromParcel(source: Parcel): GoodCardMessage {
                return GoodCardMessage(source)
            }

            override fun newArray(size: Int): Array<GoodCardMessage?> {
                return arrayOfNulls(size)
            }
        }

        fun obtain(content: GoodCardType): GoodCardMessage {
            val msg = GoodCardMessage()
            msg.content = content
            return msg
        }
    }
}
