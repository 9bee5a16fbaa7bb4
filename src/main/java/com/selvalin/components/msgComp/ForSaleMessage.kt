/*
 * Defines an instant-messaging message whose only payload is a ForSaleType holding a url. encode
 * turns content into UTF-8 JSON nested under a "content" key, and the ByteArray constructor reads
 * that same shape back. writeToParcel and the Parcel constructor use a flat JSON string instead,
 * so the two layouts are not interchangeable. obtain wraps an existing ForSaleType in a new
 * message.
 */
package com.selvalin.components.msgComp

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import java.nio.charset.Charset
import org.json.JSONObject

@MessageTag(value = "s:forSaleMessage", flag = 3)
class ForSaleMessage : MessageContent, Parcelable {

    var content:ForSaleType? = null

    constructor()

    constructor(data: ByteArray) : this() {
        val jsonStr = String(data, Charset.forName("UTF-8"))
        // Malformed JSON, or a "content" value that is not an object, makes JSONObject throw, and
        // the exception leaves this constructor.
        val jsonObj = JSONObject(jsonStr)

        // 解析内容类型
        if (jsonObj.has("content")) {
            val contentObj = jsonObj.getJSONObject("content")
            // A content object without "url" yields an empty-string url rather than null.
            val url = contentObj.optString("url","")
            content = ForSaleType(url = url)
        }
    }

    constructor(parcel: Parcel) : this() {
        val jsonStr = parcel.readString()
        if (jsonStr != null) {
            val jsonObj = JSONObject(jsonStr)

            // Reads url from the top level, matching the flat layout writeToParcel writes, so a {}
            // string written for null content still produces ForSaleType(url = "").
            val url = jsonObj.optString("url","")
            content = ForSaleType(url = url)
        }
    }

    // 重写 encode 方法，实现消息编码
    override fun encode(): ByteArray {
        val jsonObj = JSONObject()

        // 设置 content 字段
          content?.let {

              val contentObj = JSONObject()
              contentObj.put("url", it.url)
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

                jsonObj.put("url", it.url)
            }

        dest.writeString(jsonObj.toString())
    }

    // 伴生对象，用于创建消息实例
    @SuppressLint("ParcelCreator")
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ForSaleMessage> {
            override fun createFromParcel(source: Parcel): ForSaleMessage {
                return ForSaleMessage(source)
            }

            override fun newArray(size: Int): Array<ForSaleMessage?> {
                return arrayOfNulls(size)
            }
        }

        fun obtain(text: ForSaleType): ForSaleMessage {
            val msg = ForSaleMessage()
            msg.content = text
            return msg
        }
    }
}
