package com.brivetor.iptvplayer;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Favourite channels and favourite movies, kept in the app's database. Each row holds a name, an
 * icon URL and a stream URL; the three lists of a kind come back in insertion order, so one
 * index points at the same favourite in all of them. open() before use, close() after.
 */
public class MySqlData {

    private static final String LIVE_TABLE = "live_fav";
    private static final String VOD_TABLE = "vod_fav";
    private static final String NAME = Database.NAME;
    private static final String ICON_URL = "icon_url";
    private static final String STREAM_URL = "stream_url";

    private final Database helper;
    private SQLiteDatabase db;

    public MySqlData(Context context) {
        helper = new Database(context);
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
        return Database.column(db, LIVE_TABLE, NAME);
    }

    public ArrayList<String> getImagedata() {
        return Database.column(db, LIVE_TABLE, ICON_URL);
    }

    public ArrayList<String> getUrldata() {
        return Database.column(db, LIVE_TABLE, STREAM_URL);
    }

    public void insertVodData(String name, String iconUrl, String streamUrl) {
        insert(VOD_TABLE, name, iconUrl, streamUrl);
    }

    public ArrayList<String> getVodAllData() {
        return Database.column(db, VOD_TABLE, NAME);
    }

    public ArrayList<String> getVodImagedata() {
        return Database.column(db, VOD_TABLE, ICON_URL);
    }

    public ArrayList<String> getVodUrldata() {
        return Database.column(db, VOD_TABLE, STREAM_URL);
    }

    private void insert(String table, String name, String iconUrl, String streamUrl) {
        ContentValues values = new ContentValues();
        values.put(NAME, name);
        values.put(ICON_URL, iconUrl);
        values.put(STREAM_URL, streamUrl);
        db.insert(table, null, values);
    }
}
