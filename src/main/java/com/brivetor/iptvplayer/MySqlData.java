package com.brivetor.iptvplayer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Favourite channels and favourite movies, kept in favourites.db. Each row holds a name, an
 * icon URL and a stream URL; the three lists of a kind come back in insertion order, so one
 * index points at the same favourite in all of them. open() before use, close() after.
 */
public class MySqlData {

    private static final String DATABASE_NAME = "favourites.db";
    private static final int DATABASE_VERSION = 1;
    private static final String LIVE_TABLE = "live_fav";
    private static final String VOD_TABLE = "vod_fav";
    private static final String NAME = "name";
    private static final String ICON_URL = "icon_url";
    private static final String STREAM_URL = "stream_url";

    private final Helper helper;
    private SQLiteDatabase db;

    public MySqlData(Context context) {
        helper = new Helper(context);
    }

    /** Opens the database; calling it again while open keeps the same connection. */
    public void open() {
        db = helper.getWritableDatabase();
    }

    public void close() {
        helper.close();
    }

    public void insertData(String name, String iconUrl, String streamUrl) {
        insert(LIVE_TABLE, name, iconUrl, streamUrl);
    }

    public ArrayList<String> getAllData() {
        return column(LIVE_TABLE, NAME);
    }

    public ArrayList<String> getImagedata() {
        return column(LIVE_TABLE, ICON_URL);
    }

    public ArrayList<String> getUrldata() {
        return column(LIVE_TABLE, STREAM_URL);
    }

    public void insertVodData(String name, String iconUrl, String streamUrl) {
        insert(VOD_TABLE, name, iconUrl, streamUrl);
    }

    public ArrayList<String> getVodAllData() {
        return column(VOD_TABLE, NAME);
    }

    public ArrayList<String> getVodImagedata() {
        return column(VOD_TABLE, ICON_URL);
    }

    public ArrayList<String> getVodUrldata() {
        return column(VOD_TABLE, STREAM_URL);
    }

    private void insert(String table, String name, String iconUrl, String streamUrl) {
        ContentValues values = new ContentValues();
        values.put(NAME, name);
        values.put(ICON_URL, iconUrl);
        values.put(STREAM_URL, streamUrl);
        db.insert(table, null, values);
    }

    private ArrayList<String> column(String table, String column) {
        ArrayList<String> list = new ArrayList<>();
        Cursor cursor = db.query(table, new String[]{column}, null, null, null, null, "rowid");
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }

    private static class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + LIVE_TABLE + " (" + NAME + " TEXT, " + ICON_URL + " TEXT, " + STREAM_URL + " TEXT)");
            db.execSQL("CREATE TABLE " + VOD_TABLE + " (" + NAME + " TEXT, " + ICON_URL + " TEXT, " + STREAM_URL + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
