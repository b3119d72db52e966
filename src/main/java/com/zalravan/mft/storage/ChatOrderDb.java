/*
 * Keeps a list of user IDs in the chat_order table of stu.db, a SQLite file in the app's external
 * files directory that UserInfoProvider also opens. The constructor opens or creates the file and
 * the table. After that, callers add, test, delete or wipe IDs by plain string match.
 */
package com.zalravan.mft.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class ChatOrderDb {


    private SQLiteDatabase database;

    private String tableName = "chat_order";

    public ChatOrderDb(Context context) {
        String path = context.getExternalFilesDir("") + "/stu.db";

        database = SQLiteDatabase.openOrCreateDatabase(path, null);
        String sqlTab = "CREATE TABLE IF NOT EXISTS " + tableName + " (ID INTEGER " +
                "PRIMARY " +
                "KEY AUTOINCREMENT NOT" +
                " NULL,userid TEXT " +
                ")";
        database.execSQL(sqlTab);
    }


    public void deleteByUserId(String userId) {
        String sql = "delete from " + tableName + " where userid=?;";
        database.execSQL(sql, new Object[]{userId});
    }

    /**
     * 保存用户ID
     *
     */
    public void insertUserId(String userId) {
        ContentValues values = new ContentValues();
        values.put("userid", userId);
        // No unique constraint exists on userid, so inserting the same ID twice stores two rows,
        // and deleteByUserId later removes both.
        database.insert(tableName, null, values);
    }


    /**
     * 是否已保存该用户ID
     */
    public boolean containsUserId(String userId) {
        Cursor cursor = database.query(tableName, null, "userid=?", new String[]{userId},
                null, null, null);

        // Any matching row, duplicates included, gives true.
        if (cursor.moveToLast()) {
            return true;
        }
        return false;
    }

    public void clearAll() {
        String sql = "delete from " + tableName + ";";
        database.execSQL(sql);
    }


}
