package com.selvalin.components.myRoom;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Blocking calls: callers run them off the main thread (Dispatchers.IO).
 */
@Dao
public interface MessageReadDao {

    // 同一条消息再次写入时覆盖旧记录
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrUpdate(MessageRead messageRead);

    @Query("SELECT * FROM message_read")
    List<MessageRead> getAll();
}
