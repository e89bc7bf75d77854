/*
 * SQLite helper for a database file at version 1 holding one three-column table of a name, an
 * image link and a stream link. insertData opens a writable database, adds one row, closes it, and
 * then reads the table through getAllData. When the table is empty, getAllData shows a toast
 * through LogInActivity._ctx and returns null, so its callers must check for null and close any
 * cursor they get.
 */
package com.brivetor.iptvplayer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

public class ExamleDBhelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME="SqliteExample.db";
    public static final int DATABASE_VERSION = 1;
    public static final String TABLE_NAME = "my_tABLE";
    public static final String NAME = "FAVOURITIES";
    public static final String IMAGE_URL = "image_url";
    public static final String STREAM_URL = "stream_url";
    public ExamleDBhelper(Context context) {
        super(context,DATABASE_NAME,null,DATABASE_VERSION);

    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // Under SQLite's affinity rules the declared type URL gets NUMERIC affinity; ordinary link
        // text is still stored as text.
        db.execSQL(" CREATE TABLE "+TABLE_NAME+" ("+NAME+" TEXT, "+IMAGE_URL+" URL, "+STREAM_URL+" URL )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
    public Cursor getAllData(){
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor res = db.rawQuery( "SELECT  * FROM "+TABLE_NAME, null );
        // An empty table gives null rather than an empty cursor, after the cursor is closed and
        // the toast is shown.
        if (res.getCount()==0)
        {
            Toast.makeText(LogInActivity._ctx,"No Data Found ",Toast.LENGTH_LONG).show();
            res.close();
            res=null;
        }
        return res;
    }

    public boolean insertData(String favrt,String imageurl,String vediourl){
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();
        try {
        ContentValues contentValues=new ContentValues();
        contentValues.put(NAME,favrt);
        contentValues.put(IMAGE_URL,imageurl);
        contentValues.put(STREAM_URL,vediourl);
        // insert reports failure as -1 rather than throwing, so the row id tells whether it was
        // stored.
        long row = sqLiteDatabase.insert(TABLE_NAME,null,contentValues );
        sqLiteDatabase.close();
        Cursor res = getAllData();
        if (res != null)
            res.close();
        return row != -1;}
        catch (Exception e){
            e.printStackTrace();
            sqLiteDatabase.close();
        }
        return false;
    }
}
