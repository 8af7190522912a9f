/*
 * Opens the Red_Hack.db database through SQLiteAssetHelper, which copies a bundled asset database
 * into place on first use; version 1 is the schema version it tracks.
 */
package com.norrolia.ihackyou.db;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseOpenHelper extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "Red_Hack.db";
    private static final int DATABASE_VERSION = 1;

    public DatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

}
