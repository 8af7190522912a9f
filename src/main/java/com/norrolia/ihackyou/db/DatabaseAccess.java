/*
 * Wraps one SQLite database opened through DatabaseOpenHelper and exposes queries on two tables,
 * Linux commands and tutorials. Callers get the shared instance, call open() before any query
 * because every query method uses the database field set there, and call close() when done.
 * Command rows map to Command_Model objects and tutorial rows to Json_Model objects. Bookmarks
 * live in a bookmark column that the add methods update and the bookmark queries filter on '1'.
 */
package com.norrolia.ihackyou.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.norrolia.ihackyou.model.Command_Model;
import com.norrolia.ihackyou.model.Json_Model;

import java.util.ArrayList;

public class DatabaseAccess {

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static DatabaseAccess instance;
    private SQLiteOpenHelper openHelper;
    private SQLiteDatabase database;
    /**
     * Column names of the tutorials table, used as ContentValues keys on insert and in the
     * tutorial queries.
     */
    private String TITLE = "TITLE";
    private String DESCRIPTION = "DESCRIPTION";
    private String TITLE_ICON = "TITLE_ICON";
    private String UPDATE_DATE = "UPDATE_DATE";
    private String POST_DATE = "POST_DATE";
    private String TABLE_NAME_COMMAND = "linuxCommands";
    private String TABLE_NAME_TUTORIALS = "tutorials";
    private String CATEGORY = "CATEGORY";
    private String SYNC_STATUS = "SYNC_STATUS";
    private String SERVER_ID = "SERVER_ID";

    /**
     * Private constructor to avoid object creation from outside classes.
     *
     * @param context the Context
     */
    private DatabaseAccess(Context context) {
        // The helper is built here, but no database is opened until open() is called.
        this.openHelper = new DatabaseOpenHelper(context);
    }

    /**
     * Return a singleton instance of DatabaseAccess.
     *
     * @param context the Context
     * @return the instance of DatabaseAccess
     */
    public static DatabaseAccess getInstance(Context context) {
        // Only the first context passed is kept; later calls ignore their argument and return the
        // existing instance.
        if (instance == null) {
            instance = new DatabaseAccess(context);
        }
        return instance;
    }

    /**
     * Open the database connection.
     */
    public void open() {
        // getWritableDatabase opens the database through the helper, and this one handle serves
        // both reads and updates.
        this.database = openHelper.getWritableDatabase();
    }

    /**
     * Close the database connection.
     */
    public void close() {
        // Guards against close() being called before open() has ever assigned the handle.
        if (database != null) {
            this.database.close();
        }
    }


    /*-------------------------Linux Commands------------------------*/
    public ArrayList<Command_Model> getAllCommands(String where, boolean isAll) {

        ArrayList<Command_Model> commands = new ArrayList<>();
        // By default this selects rows whose category equals where, bound as a query parameter.
        String selectQuery = "SELECT  * FROM "
                + TABLE_NAME_COMMAND + " where category=?";
        String[] selectionArgs = new String[]{String.valueOf(where)};
        // With isAll true the filter and its argument are dropped, so every command row is
        // returned and where is ignored.
        if (isAll == true) {
            selectQuery = "SELECT  * FROM "
                    + TABLE_NAME_COMMAND;
            selectionArgs = null;
        }
        Log.d("Select Query", "selectQuery" + selectQuery);
        Cursor cursor = database.rawQuery(selectQuery, selectionArgs);

        // moveToFirst returns false on an empty result, so the loop is skipped and an empty list
        // is returned.
        if (cursor.moveToFirst()) {

            do {

                Command_Model jm = new Command_Model();

                // Columns are read by position (0 id, 1 name, 2 description, 3 category), so the
                // table's column order must match.
                jm.setId(String.valueOf(cursor.getInt(0)));
                jm.setName(cursor.getString(1));
                jm.setDescription(cursor.getString(2));
                jm.setCategory(cursor.getString(3));

                commands.add(jm);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return commands;
    }

    public boolean addBookMarksCommands(int rowId, int value) {
        ContentValues args = new ContentValues();
        args.put("bookmark", value);
        // Updates the row whose id equals rowId; true means at least one row changed, and false
        // means no row had that id.
        int j = database.update(TABLE_NAME_COMMAND, args, "id=" + rowId, null);
        return j > 0;
    }

    public ArrayList<Command_Model> getAllBookmarkCommands() {

        ArrayList<Command_Model> commands = new ArrayList<Command_Model>();
        String selectQuery = "SELECT  * FROM "
                + TABLE_NAME_COMMAND + " where bookmark='1'";
        Log.d("Select Query", "selectQuery" + selectQuery);
        Cursor cursor = database.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {

                Command_Model jm = new Command_Model();

                jm.setId(String.valueOf(cursor.getInt(0)));
                jm.setName(cursor.getString(1));
                jm.setDescription(cursor.getString(2));
                jm.setCategory(cursor.getString(3));

                commands.add(jm);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return commands;
    }

    public int getLastId() {
        int id = 0;
        // The next id is one past the highest SERVER_ID stored in tutorials.
        final String MY_QUERY = "SELECT MAX(SERVER_ID) FROM " + TABLE_NAME_TUTORIALS;
        Cursor mCursor = database.rawQuery(MY_QUERY, null);
        try {
            // The aggregate query yields one row; for example, with a highest SERVER_ID of 41 the
            // method returns 42.
            if (mCursor.getCount() > 0) {
                mCursor.moveToFirst();
                id = mCursor.getInt(0) + 1;
            }
        } catch (Exception e) {
            // Any failure is only printed, leaving id at 0.
            System.out.println(e.getMessage());

        }
        mCursor.close();
        Log.d("LAST INDEX ID", String.valueOf(id));
        return id;
    }

    public ArrayList<Command_Model> getQuizCommands() {

        ArrayList<Command_Model> commands = new ArrayList<Command_Model>();
        // The inner query picks four random ids and the outer query returns those rows, so at most
        // four commands come back, chosen anew on each call.
        String selectQuery = "SELECT * FROM " + TABLE_NAME_COMMAND + " where id IN (select id from linuxCommands order by RANDOM() ASC LIMIT 0,4)";
        Log.d("Select Quiz", "selectQuiz" + selectQuery);
        Cursor cursor = database.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                Command_Model jm = new Command_Model();
                jm.setId(String.valueOf(cursor.getInt(0)));
                jm.setName(cursor.getString(1));
                jm.setDescription(cursor.getString(2));
                jm.setCategory(cursor.getString(3));


                commands.add(jm);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return commands;
    }


	/* --------------------Tutorials Start---------------------- */

    public boolean addBookMarkTutorials(int rowId, int value) {
        ContentValues args = new ContentValues();
        args.put("bookmark", value);

        // Tutorials are matched by SERVER_ID rather than a local row id, so rowId here must be the
        // server's id.
        int j = database.update(TABLE_NAME_TUTORIALS, args, SERVER_ID + "=" + rowId, null);
        return j > 0;
    }

    public ArrayList<Json_Model> getAllBookmarktutorials() {

        ArrayList<Json_Model> json_models = new ArrayList<Json_Model>();
        String selectQuery = "SELECT  * FROM "
                + TABLE_NAME_TUTORIALS + " where bookmark='1'";
        Log.d("Select Query", "selectQuery" + selectQuery);
        Cursor cursor = database.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {

                Json_Model jm = new Json_Model();

                // Column 0 is not read; columns 1 to 5 must hold the server id, title,
                // description, icon and one date, in that order.
                jm.setId(cursor.getInt(1));
                jm.setTitle(cursor.getString(2));
                jm.setDescription(cursor.getString(3));
                jm.setTitle_icon(cursor.getString(4));
                jm.setDate(cursor.getString(5));

                json_models.add(jm);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return json_models;
    }

    public void insertTutorials(Json_Model[] arrayJsonModel)
            throws Exception {
        // One ContentValues object is reused, and every key is overwritten for each model, so no
        // value carries over from the previous row.
        ContentValues values = new ContentValues();

        for (int i = 0; i < arrayJsonModel.length; i++) {

            values.put(SERVER_ID, arrayJsonModel[i].getId());
            values.put(TITLE, arrayJsonModel[i].getTitle());
            values.put(TITLE_ICON, arrayJsonModel[i].getTitle_icon());
            values.put(DESCRIPTION, arrayJsonModel[i].getDescription());
            values.put(UPDATE_DATE, arrayJsonModel[i].getDate());
            // The same date fills both UPDATE_DATE and POST_DATE.
            values.put(POST_DATE, arrayJsonModel[i].getDate());
            values.put(CATEGORY, arrayJsonModel[i].getCategory());
            values.put(SYNC_STATUS, arrayJsonModel[i].getSyncstatus());


            database.insert(TABLE_NAME_TUTORIALS,
                    null, values);

        }

    }

    public ArrayList<Json_Model> getAlltutorials(String where) {

        ArrayList<Json_Model> json_models = new ArrayList<Json_Model>();
        String selectQuery = "SELECT  * FROM "
                + TABLE_NAME_TUTORIALS + " where CATEGORY=? ORDER BY " + POST_DATE + " DESC";
        Log.d("Select Query", "selectQuery " + selectQuery);
        Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(where)});

        if (cursor.moveToFirst()) {
            do {

                Json_Model jm = new Json_Model();

                jm.setId(cursor.getInt(1));
                jm.setTitle(cursor.getString(2));
                jm.setDescription(cursor.getString(3));
                jm.setTitle_icon(cursor.getString(4));
                jm.setDate(cursor.getString(5));

                json_models.add(jm);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return json_models;
    }
    /*---------_-------Tutorials end--------------------*/


}
