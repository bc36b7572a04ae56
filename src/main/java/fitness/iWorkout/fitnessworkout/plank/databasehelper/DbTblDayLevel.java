/*
 * Reads and updates the DayLevel table, which holds a status and a rest_day value for each day
 * number within a level. Queries open a readable database from the shared helper and turn each
 * cursor row into a DayLevel, ordered by day number. Updates open a writable database and close it
 * afterwards. Resetting a level writes status 0 to matching rows of both this table and the Days
 * table, so the two stay in step.
 */
package fitness.iWorkout.fitnessworkout.plank.databasehelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import fitness.iWorkout.fitnessworkout.plank.model.DayLevel;

import java.util.ArrayList;
import java.util.List;

public class DbTblDayLevel {

    public static final String TABLE_NAME = "DayLevel";
    public static final String COLUMN_DAY_NO = "day_no";
    public static final String COLUMN_LEVEL = "level";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_REST_DAY = "rest_day";

    SQLiteOpenHelper sqliteHelper;
    public DbTblDayLevel(SQLiteOpenHelper sqliteHelper) {
        this.sqliteHelper = sqliteHelper;
    }


    public void createTable(SQLiteDatabase db) {
        String sql = "create table " + TABLE_NAME + " ( "
                + COLUMN_DAY_NO + " integer, "
                + COLUMN_LEVEL + " integer, "
                + COLUMN_STATUS + " integer, "
                +COLUMN_REST_DAY + " integer"
                +" );";
        db.execSQL(sql);
    }

    public void dropTable(SQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    public List<DayLevel> getListDayLevel(int level){
        List<DayLevel>  listResult = new ArrayList<DayLevel>();
        //open database
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();

        // Selects every day of the given level, e.g. level 1 gives "level=1", sorted by day_no so
        // callers get days in order; an empty table or unknown level returns an empty list.
        Cursor cursor = db.query(TABLE_NAME, null, COLUMN_LEVEL + "=" + level, null, null, null, COLUMN_DAY_NO + " ASC", null);

        //fetch database with cursor
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    DayLevel dayLevel = new DayLevel();
                    dayLevel.dayNo = cursor.getInt(cursor.getColumnIndex(COLUMN_DAY_NO));
                    dayLevel.level = cursor.getInt(cursor.getColumnIndex(COLUMN_LEVEL));
                    dayLevel.status = cursor.getInt(cursor.getColumnIndex(COLUMN_STATUS));
                    dayLevel.restDay = cursor.getInt(cursor.getColumnIndex(COLUMN_REST_DAY));
                    listResult.add(dayLevel);
                } while (cursor.moveToNext());
            }

            cursor.close();
        }

        return listResult;
    }

    public List<DayLevel> getListDayLevelCompleted(int level){
        List<DayLevel>  listResult = new ArrayList<>();
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        // Uses the same mapping as getListDayLevel but keeps only rows whose status equals 1, so a
        // level with no such rows returns an empty list.
        String selectQuery = COLUMN_LEVEL + "=" + level + " and " + COLUMN_STATUS + "=1";
        Cursor cursor = db.query(TABLE_NAME, null, selectQuery, null, null, null, COLUMN_DAY_NO + " ASC", null);

        //fetch database with cursor
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    DayLevel dayLevel = new DayLevel();
                    dayLevel.dayNo = cursor.getInt(cursor.getColumnIndex(COLUMN_DAY_NO));
                    dayLevel.level = cursor.getInt(cursor.getColumnIndex(COLUMN_LEVEL));
                    dayLevel.status = cursor.getInt(cursor.getColumnIndex(COLUMN_STATUS));
                    dayLevel.restDay = cursor.getInt(cursor.getColumnIndex(COLUMN_REST_DAY));
                    listResult.add(dayLevel);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return listResult;
    }

    /**
     * Sets status on rows matching both day_no and level; when none match, the update changes zero
     * rows and raises no error.
     */
    public void updateStatusDayLevel(int day, int level,int status)
    {
        ContentValues values = new ContentValues();
        values.put(COLUMN_STATUS, status);

        SQLiteDatabase db = this.sqliteHelper.getWritableDatabase();
        db.update(TABLE_NAME,values,COLUMN_DAY_NO+"="+day+" and "+COLUMN_LEVEL+"="+level,null);
        db.close();
    }

    /**
     * Writes status 0 to every row of the level in DayLevel and then in Days, reusing one
     * ContentValues because both tables name the column status; renaming either constant would
     * break the second update.
     */
    public void refreshLevel(int level)
    {
        ContentValues values = new ContentValues();
        values.put(COLUMN_STATUS, 0);

        SQLiteDatabase db = this.sqliteHelper.getWritableDatabase();
        db.update(TABLE_NAME,values,COLUMN_LEVEL+"="+level,null);
        db.update(DbTblDay.TABLE_NAME, values,DbTblDay.COLUMN_LEVEL+"="+level,null);
        db.close();
    }
}
