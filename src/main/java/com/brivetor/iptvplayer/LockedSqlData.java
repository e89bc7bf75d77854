package com.brivetor.iptvplayer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Names of the locked live and movie categories, kept in locked.db. A category is locked while
 * its name is stored and unlocked by deleting that name. open() before use, close() after.
 */
public class LockedSqlData {

    private static final String DATABASE_NAME = "locked.db";
    private static final int DATABASE_VERSION = 1;
    private static final String LIVE_TABLE = "locked_live";
    private static final String VOD_TABLE = "locked_vod";
    private static final String NAME = "name";

    private final Helper helper;
    private SQLiteDatabase db;

    public LockedSqlData(Context context) {
        helper = new Helper(context);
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
        return names(LIVE_TABLE);
    }

    public void deletecatRow(String name) {
        db.delete(LIVE_TABLE, NAME + " = ?", new String[]{name});
    }

    public void insertVodData(String name) {
        insert(VOD_TABLE, name);
    }

    public ArrayList<String> getVodAllData() {
        return names(VOD_TABLE);
    }

    public void deletecatVodRow(String name) {
        db.delete(VOD_TABLE, NAME + " = ?", new String[]{name});
    }

    private void insert(String table, String name) {
        ContentValues values = new ContentValues();
        values.put(NAME, name);
        db.insert(table, null, values);
    }

    private ArrayList<String> names(String table) {
        ArrayList<String> list = new ArrayList<>();
        Cursor cursor = db.query(table, new String[]{NAME}, null, null, null, null, "rowid");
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
            db.execSQL("CREATE TABLE " + LIVE_TABLE + " (" + NAME + " TEXT)");
            db.execSQL("CREATE TABLE " + VOD_TABLE + " (" + NAME + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
