/*
 * Caches contact details (account, name, avatar URL) in stu.db, in a table whose name is built
 * from the account PrefsStore reports as current. The constructor creates that table, while every
 * other method rebuilds the name from PrefsStore on each call, so the current account must still
 * name an existing table. saveSearchUser uses containsAccount to update an existing row or insert
 * a new one, and findUser turns a stored row into a UserInfo.
 */
package com.zalravan.mft.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.zalravan.mft.util.PrefsStore;

import io.rong.imlib.model.UserInfo;

public class UserInfoProvider {

    private SQLiteDatabase database;

    public UserInfoProvider(Context context) {
        String path = context.getExternalFilesDir("") + "/stu.db";

        database = SQLiteDatabase.openOrCreateDatabase(path, null);
        String sqlTab = "CREATE TABLE IF NOT EXISTS searsh" + PrefsStore.getUser().getUserAccount() + "user (ID INTEGER " +
                "PRIMARY " +
                "KEY AUTOINCREMENT NOT" +
                " NULL,ACCOUNT TEXT,NAME TEXT,AVATAR TEXT)";
        database.execSQL(sqlTab);
    }

    /**
     * 保存联系人
     *
     */
    public void saveSearchUser(String name, String url, String account) {
        ContentValues values = new ContentValues();
        values.put("ACCOUNT", account);
        values.put("NAME", name);
        values.put("AVATAR", url);
        // Update-or-insert keeps one row per account as long as rows are only written here.
        if (containsAccount(account)) {
            database.update("searsh" + PrefsStore.getUser().getUserAccount() + "user", values, "ACCOUNT=?", new String[]{account});
        } else {
            database.insert("searsh" + PrefsStore.getUser().getUserAccount() + "user", null, values);
        }
    }

    /**
     * 判断是否已存在
     *
     */
    public boolean containsAccount(String account) {
        // Any exception, such as a missing table, is swallowed and reported as false.
        try {
            Cursor cursor = database.query("searsh" + PrefsStore.getUser().getUserAccount() +
                    "user", null, "ACCOUNT=?", new String[]{account}, null,
                    null, null);

            if (cursor.moveToLast()) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    public UserInfo findUser(String account) {
        Cursor cursor = database.query("searsh" + PrefsStore.getUser().getUserAccount() +
                "user", null, "ACCOUNT=?", new String[]{account},
                null, null, null);
        UserInfo user = null;
        // With a null projection, columns come in table order: 0 ID, 1 ACCOUNT, 2 NAME, 3 AVATAR.
        // The query already filters on ACCOUNT, so the row under the cursor (the last match)
        // passes the check on every pass, and the result is built from it. No match leaves null.
        if (cursor.moveToLast()) {
            int len = cursor.getCount();
            for (int i = 0; i < len; i++) {
                if (cursor.getString(1).equals(account)) {

                    String s=cursor.getString(3);
                    // A null avatar becomes an empty string so that Uri.parse gets a non-null
                    // value.
                    s=s==null?"":s;
                    user = new UserInfo(cursor.getString(1), cursor.getString(2), Uri.parse(s)
                    );
                } else {
                    cursor.moveToPrevious();
                }
            }
        }
        return user;
    }

    public void clearAll() {
        String sql = "delete from " + "searsh" + PrefsStore.getUser().getUserAccount() + "user;";
        database.execSQL(sql);
    }

}
