package com.selvalin.components

import com.selvalin.components.myRoom.AppDatabase
import com.selvalin.components.myRoom.MessageRead

// 放到 Dispatchers.IO 协程作用域的 markMessageRead 函数
suspend fun markMessageRead(id: String, db: AppDatabase) {
    // 将消息标记为已读并插入数据库
    val messageRead = MessageRead(
        id,
        true,
        System.currentTimeMillis()
    )
    // 使用给定的 db 实例操作数据库
    db.messageReadDao().insertOrUpdate(messageRead)
}
