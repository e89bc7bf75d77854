package com.brivetor.iptvplayer;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The app's SQLite file: favourite channels and movies (MySqlData) and the names of locked live
 * and movie categories (LockedSqlData).
 */
class Database extends SQLiteOpenHelper {

    static final String NAME = "name";

    Database(Context context) {
        super(context, "iptvplayer.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE live_fav (name TEXT, icon_url TEXT, stream_url TEXT)");
        db.execSQL("CREATE TABLE vod_fav (name TEXT, icon_url TEXT, stream_url TEXT)");
        db.execSQL("CREATE TABLE locked_live (name TEXT)");
        db.execSQL("CREATE TABLE locked_vod (name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** One column of a table, in the order the rows were added. */
    static ArrayList<String> column(SQLiteDatabase db, String table, String column) {
        ArrayList<String> list = new ArrayList<>();
        Cursor cursor = db.query(table, new String[]{column}, null, null, null, null, "rowid");
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }
}
