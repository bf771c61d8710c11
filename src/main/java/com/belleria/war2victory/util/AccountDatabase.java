/*
 * Stores password bytes per channel in a local SQLite database named "ww2" at schema version 1, in
 * a single user table. Each public method opens its own handle through SQLiteOpenHelper and closes
 * it before returning, so callers hold no connection between calls. insertAccount and
 * updatePassword write, queryPassword reads, and all three key on the channal column.
 */
package com.belleria.war2victory.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class AccountDatabase extends SQLiteOpenHelper {
    public AccountDatabase(Context context) {
        super(context, "ww2", null, 1);
    }

    /**
     * Adds a new row without checking for an existing channel, so repeated inserts leave several
     * rows for one channel; returns the new row id, or -1 if SQLite rejects the insert.
     */
    public final long insertAccount(String channel, byte[] password) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("channal", channel);
        values.put("passwd", password);
        long id = db.insert("user", null, values);
        db.close();
        return id;
    }

    public final byte[] queryPassword(String channel) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query("user", new String[]{"passwd"}, "channal=?", new String[]{channel}, null, null, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
            return null;
        } else {
            // Only the first matching row is read, and the query has no ORDER BY to fix which one
            // that is.
            cursor.moveToFirst();
            byte[] result = cursor.getBlob(0);
            cursor.close();
            db.close();
            return result;
        }
    }

    public final void updatePassword(String channel, byte[] password) {
        SQLiteDatabase db = getWritableDatabase();
        String whereClause = "channal=?";
        String[] whereArgs = {channel};
        ContentValues values = new ContentValues();
        values.put("passwd", password);
        // Rewrites passwd on every row whose channal matches; when none matches, no row is added.
        db.update("user", values, whereClause, whereArgs);
        db.close();
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets this run against an existing table; channal has no unique constraint.
        String sql = "CREATE TABLE IF NOT EXISTS user (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "channal TEXT,"
                + "passwd BLOB)";
        db.execSQL(sql);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
