/*
 * Keeps search keywords in a SQLite table inside the app's external files directory, one row per
 * keyword with an autoincrement id. saveKeyword first removes an existing row with the same text,
 * so the keyword moves to the newest position. queryHistory reads rows newest first, up to ten.
 */
package com.zalravan.mft.app.home.search;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/*创建数据库操作对象类*/
public class SearchHistoryDao {
    private SQLiteDatabase database;

    public SearchHistoryDao(Context context) {
        // Opens or creates the database on each construction and creates the table only if it is
        // absent, so every DAO instance works on the same file.
        database = SQLiteDatabase.openOrCreateDatabase(context.getExternalFilesDir("") + "/stu.db", null);
        String sql = "CREATE TABLE IF NOT EXISTS searsh (ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,content TEXT)";
        database.execSQL(sql);
    }
    //删除内容相同的历史记录
    public void deleteByContent(String content) {
        // Only the ten newest rows are checked, and at most one match is deleted: the newest one.
        List<SearchHistoryItem> list = queryHistory();
        for (SearchHistoryItem item : list) {
            if (item.content.equals(content)) {
                deleteById(item.id);
                break;
            }
        }
    }
    //存储搜索关键字
    public void saveKeyword(String keyword) {
        //当前关键字存在,先删除
        deleteByContent(keyword);
        ContentValues values = new ContentValues();
        values.put("content", keyword);
        database.insert("searsh", null, values);
    }
    //查询最后10条历史搜索记录
    public List<SearchHistoryItem> queryHistory() {
        List<SearchHistoryItem> list = new ArrayList<>();
        Cursor cursor = database.query("searsh", null, null, null, null, null, null);
        //游标移到最后一条
        if (cursor.moveToLast()) {
            // Caps the count at ten. With 14 rows, ten items are read walking backwards from the
            // last cursor row; with 3 rows, all three are read.
            int counts = cursor.getCount() <= 10 ? cursor.getCount() : 10;
            for (int i = 0; i < counts; i++) {
                SearchHistoryItem item = new SearchHistoryItem();
                item.id = cursor.getInt(0);
                item.content = cursor.getString(1);
                list.add(item);
                //游标移到前一条
                cursor.moveToPrevious();
            }
        }
        return list;
    }

    public void deleteById(int id) {
        database.delete("searsh", "id=?", new String[]{id+""});
    }
}
