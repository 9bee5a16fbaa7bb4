/*
 * Hands out one Room database file named app_database, built on the first getInstance call from
 * the application context; messageReadDao is the way into the message_read table.
 */
package com.selvalin.components.myRoom;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's local database (read receipts of chat messages). One instance per process.
 */
@Database(entities = {MessageRead.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // Volatile so a thread that skips the lock still sees a fully built instance.
    private static volatile AppDatabase instance;

    public abstract MessageReadDao messageReadDao();

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                // Checked again under the lock so two threads that both passed the first check
                // build only one database.
                if (instance == null) {
                    instance = Room.databaseBuilder(
                            context.getApplicationContext(), AppDatabase.class, "app_database").build();
                }
            }
        }
        return instance;
    }
}
