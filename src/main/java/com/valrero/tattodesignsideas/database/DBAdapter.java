/*
 * Wraps a SQLite database whose Favorite table holds id, type and json columns, with json stored
 * URL-encoded through Share.encodeString. The helper and the database handle are static, so every
 * DBAdapter instance shares them. insertFavorite and getAllFavorite open the database themselves.
 * exitstFavorite, checkFavorite and deleteFavorite use the shared handle as it stands, so open()
 * must come first. The helper's onCreate creates no tables, so the table has to exist already in
 * the file that importdatabase.copyDataBase writes.
 */
package com.valrero.tattodesignsideas.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.valrero.tattodesignsideas.share.Share;

public class DBAdapter {


    private static DatabaseHelper DBHelper;
    private static SQLiteDatabase db;
    private final Context context;
    private static final String TAG = DBAdapter.class.getSimpleName();


    public DBAdapter(Context ctx) {
        this.context = ctx;
        // Each new instance replaces the shared helper, so later open() calls on any instance use
        // the helper built here.
        DBHelper = new DatabaseHelper(context);
    }

    //Table Favorite
    private static final String TABLE_FAVORITE = "Favorite";
    private static final String M_ID = "id";
    private static final String M_TYPE = "type";
    private static final String M_JSON = "json";


    public static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, Share.DATABASE_NAME, null, Share.DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Because onCreate is empty, an upgrade leaves the existing schema and data unchanged.
            onCreate(db);

        }

    }

    // ---opens the database---
    public DBAdapter open() throws SQLException {
        // Closes any handle that is still open, so repeated open() calls replace the connection
        // instead of adding another one.
        if (db != null && db.isOpen()) {
            db.close();
        }

        db = DBHelper.getWritableDatabase();
        return this;
    }

    // ---closes the database---
    public void close() {

        db.close();
        DBHelper.close();
    }


    /**
     * Encodes the json, opens the database, inserts only when no row holds the same encoded json,
     * then closes it. Returns the new row id as text, or "-1" when the entry already exists, the
     * insert fails or an exception is caught.
     */
    public String insertFavorite(String type, String json) {
        long id = -1;
        ContentValues cv = new ContentValues();
        cv.put(M_TYPE, type);
        try {
            cv.put(M_JSON, Share.encodeString(json));

            open();
            if (!exitstFavorite(Share.encodeString(json))) {
                Log.e(TAG, "Insert  : " + json);
                id = db.insert(TABLE_FAVORITE, null, cv);
            }
            close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return id + "";
    }

    public boolean exitstFavorite(String json) {
        boolean exits = false;

        String selectQuery = "SELECT  * FROM " + TABLE_FAVORITE + " where " + M_JSON + "=?";
        // Passes the value as a bind argument, so the SQL text stays fixed whatever the json
        // contains.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{json});
        if (cursor.getCount() > 0) {
            exits = true;
        }

        if (cursor != null)
            cursor.close();

        return exits;
    }

    /**
     * Returns the first column of the first matching row, or -1 when nothing matches. The argument
     * must be in stored (encoded) form to match.
     */
    public int checkFavorite(String json) {
        int exits = -1;
        String selectQuery = "SELECT  * FROM " + TABLE_FAVORITE + " where " + M_JSON + "=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{json});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            Log.e(TAG, "ID : " + cursor.getString(0));
            exits = cursor.getInt(0);
        }

        if (cursor != null)
            cursor.close();

        return exits;
    }

    /**
     * Leaves the database open and returns a live cursor over every row; the caller reads it and
     * must close it.
     */
    public Cursor getAllFavorite() {
        String selectQuery = "SELECT  * FROM " + TABLE_FAVORITE;
        open();
        return db.rawQuery(selectQuery, null);
    }


    public void deleteFavorite(String id) {

        String[] arr = {id};
        String colmName = M_ID + "=?";
        // delete returns the number of rows removed, which is 0 when no row has that id.
        float res = db.delete(TABLE_FAVORITE, colmName, arr);
        Log.e(TAG, "deleteFavorite :  " + res);

    }

}
