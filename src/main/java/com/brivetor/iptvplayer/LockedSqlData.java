package com.brivetor.iptvplayer;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Names of the locked live and movie categories, kept in the app's database. A category is
 * locked while its name is stored and unlocked by deleting that name. open() before use, close()
 * after.
 */
public class LockedSqlData {

    private static final String LIVE_TABLE = "locked_live";
    private static final String VOD_TABLE = "locked_vod";
    private static final String NAME = Database.NAME;

    private final Database helper;
    private SQLiteDatabase db;

    public LockedSqlData(Context context) {
        helper = new Database(context);
    }

    /** Opens the database; calling it again while open keeps the same connection. */
    public void open() {
        db = helper.getWritableDatabase();
    }

    public void close() {
        helper.close();
    }

    public void insertData(String name) {
        insert(LIVE_TABLE, name);
    }

    public ArrayList<String> getAllData() {
        return Database.column(db, LIVE_TABLE, NAME);
    }

    public void deletecatRow(String name) {
        db.delete(LIVE_TABLE, NAME + " = ?", new String[]{name});
    }

    public void insertVodData(String name) {
        insert(VOD_TABLE, name);
    }

    public ArrayList<String> getVodAllData() {
        return Database.column(db, VOD_TABLE, NAME);
    }

    public void deletecatVodRow(String name) {
        db.delete(VOD_TABLE, NAME + " = ?", new String[]{name});
    }

    private void insert(String table, String name) {
        ContentValues values = new ContentValues();
        values.put(NAME, name);
        db.insert(table, null, values);
    }
}
