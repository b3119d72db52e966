/*
 * Caches chat user info in a SQLite table keyed by account. The constructor opens or creates the
 * database file and makes sure the table exists, so it must run before either method. saveUserInfo
 * upserts one row per account, and getUserInfo reads that row back into a Rong UserInfo.
 */
package com.zalravan.mft.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import io.rong.imlib.model.UserInfo;

/**
 * 融云会话用户信息缓存：律师的账号、名字、头像，按账号一行。
 * Lives in the same database file as storage.UserInfoProvider, in a table of its own.
 */
public class UserInfoProvider {

    private static final String TABLE = "chatuser";

    private SQLiteDatabase database;

    public UserInfoProvider(Context context) {
        String path = context.getExternalFilesDir("") + "/stu.db";
        database = SQLiteDatabase.openOrCreateDatabase(path, null);
        // IF NOT EXISTS keeps rows from earlier runs, so this statement can run on every
        // construction.
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (ACCOUNT TEXT PRIMARY KEY NOT NULL,NAME TEXT,PORTRAIT TEXT)");
    }

    /**
     * 保存用户信息，已有的账号被覆盖
     */
    public void saveUserInfo(String name, String portrait, String account) {
        ContentValues values = new ContentValues();
        values.put("ACCOUNT", account);
        values.put("NAME", name);
        values.put("PORTRAIT", portrait);
        // ACCOUNT is the primary key, so a second save for the same account replaces the whole
        // row, including a name or portrait now passed as null.
        database.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Returns null when the account was never saved.
     */
    public UserInfo getUserInfo(String account) {
        UserInfo info = null;
        // A null column list returns every column in table order (ACCOUNT, NAME, PORTRAIT), which
        // is what the indices 0, 1 and 2 below rely on.
        Cursor cursor = database.query(TABLE, null, "ACCOUNT=?", new String[]{account}, null, null, null);
        if (cursor.moveToFirst()) {
            String portrait = cursor.getString(2);
            // A null PORTRAIT becomes an empty Uri instead of being passed to Uri.parse as null.
            info = new UserInfo(cursor.getString(0), cursor.getString(1), Uri.parse(portrait == null ? "" : portrait));
        }
        // The cursor is closed whether or not a row was found.
        cursor.close();
        return info;
    }
}
