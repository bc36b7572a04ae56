/*
 * Maps rows of the Days table to Day objects, one row for each exercise slot of a given day and
 * level. The SQLiteOpenHelper passed in supplies the database for reads, while createTable and
 * dropTable work on a database handed to them. Each row read also pulls its exercise from the
 * Exercises table through the SqliteManager singleton, so that singleton must be usable whenever
 * rows are read.
 */
package fitness.iWorkout.fitnessworkout.plank.databasehelper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import fitness.iWorkout.fitnessworkout.plank.model.Day;

import java.util.ArrayList;
import java.util.List;

public class DbTblDay {

    public static final String TABLE_NAME = "Days";
    public static final String COLUMN_DAY_NO = "day_no";
    public static final String COLUMN_LEVEL = "level";
    public static final String COLUMN_EX_ID = "ex_id";
    public static final String COLUMN_COUNT_EX = "count_ex";
    public static final String COLUMN_NO_EX = "no_ex";
    public static final String COLUMN_STATUS = "status";

    SQLiteOpenHelper sqliteHelper;
    public DbTblDay(SQLiteOpenHelper sqliteHelper) {
        this.sqliteHelper = sqliteHelper;
    }


    public void createTable(SQLiteDatabase db) {
        String sql = "create table " + TABLE_NAME + " ( "
                + COLUMN_DAY_NO + " integer, "
                + COLUMN_LEVEL + " integer, "
                + COLUMN_EX_ID + " integer, "
                + COLUMN_COUNT_EX + " integer, "
                +COLUMN_NO_EX + " integer, "
                +COLUMN_STATUS + " integer"
                +" );";
        db.execSQL(sql);
    }

    public void dropTable(SQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    public List<Day> getListDailyExercises(int dayno,int level){
        List<Day>  listResult = new ArrayList<Day>();
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();
        // The filter is built by concatenating the two ints, e.g. level 2 and day 5 give "level=2
        // AND day_no=5".
        String selection = COLUMN_LEVEL+"="+level+" AND "+COLUMN_DAY_NO+"="+dayno;
        // Rows come back sorted by no_ex ascending, so the list follows slot order; no matching
        // rows yields an empty list.
        Cursor cursor = db.query(TABLE_NAME, null, selection, null, null, null, COLUMN_NO_EX + " ASC", null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    Day day = new Day();
                    day.dayNo = cursor.getInt(cursor.getColumnIndex(COLUMN_DAY_NO));
                    day.level = cursor.getInt(cursor.getColumnIndex(COLUMN_LEVEL));
                    day.exID = cursor.getInt(cursor.getColumnIndex(COLUMN_EX_ID));
                    day.countEx = cursor.getInt(cursor.getColumnIndex(COLUMN_COUNT_EX));
                    day.noEx = cursor.getInt(cursor.getColumnIndex(COLUMN_NO_EX));
                    day.status = cursor.getInt(cursor.getColumnIndex(COLUMN_STATUS));
                    // Runs one extra query per row, and exercise stays null when no Exercises row
                    // has this ex_id.
                    day.exercise = SqliteManager.getInstance().getmTbExercise().getExerciseById(day.exID);
                    listResult.add(day);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return listResult;
    }
}
