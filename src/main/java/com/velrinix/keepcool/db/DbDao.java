package com.velrinix.keepcool.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索历史（SQLite）
 */
public class DbDao {

    private static final String TABLE = "records";

    private final SQLiteOpenHelper helper;

    public DbDao(Context context) {
        helper = new SQLiteOpenHelper(context, "search_history.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * 包含 tempName 的记录，最新的在前
     */
    public List<String> queryData(String tempName) {
        List<String> list = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT name FROM " + TABLE + " WHERE name LIKE ? ORDER BY id DESC",
                new String[]{"%" + tempName + "%"});
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }

    public boolean hasData(String name) {
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT id FROM " + TABLE + " WHERE name = ?", new String[]{name});
        boolean has = cursor.moveToNext();
        cursor.close();
        return has;
    }

    public void insertData(String name) {
        helper.getWritableDatabase().execSQL("INSERT INTO " + TABLE + " (name) VALUES (?)", new Object[]{name});
    }

    public void delete(String name) {
        helper.getWritableDatabase().delete(TABLE, "name = ?", new String[]{name});
    }
}
