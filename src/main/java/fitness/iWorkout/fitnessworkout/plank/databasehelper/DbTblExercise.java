/*
 * Describes the Exercises table and reads its rows into Exercise objects. getAllExercises walks
 * every row ordered by id, while getExerciseById runs a filtered query and maps at most the first
 * match; DbTblDay uses the latter to attach an exercise to each day row. Both readers open a
 * readable database through the helper given at construction and close their cursor but not the
 * database.
 */
package fitness.iWorkout.fitnessworkout.plank.databasehelper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import fitness.iWorkout.fitnessworkout.plank.model.Exercise;

import java.util.ArrayList;

public class DbTblExercise {

    public static final String TABLE_NAME = "Exercises";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_FULL_NAME = "full_name";
    public static final String COLUMN_IMAGE_NAME = "image_name";
    public static final String COLUMN_COUNT_IMAGE = "count_images";
    public static final String COLUMN_VIDEO_ID = "video_id";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_DESCRIPTION = "des";
    SQLiteOpenHelper sqliteHelper;
    public DbTblExercise(SQLiteOpenHelper sqliteHelper) {
        this.sqliteHelper = sqliteHelper;
    }


    /**
     * Columns mix integer and text types, and the readers below fetch them with getInt or
     * getString to match, so a column type change must be mirrored there.
     */
    public void createTable(SQLiteDatabase db) {
        String sql = "create table " + TABLE_NAME + " ( "
                +COLUMN_ID + " integer, "
                + COLUMN_NAME + " text, "
                + COLUMN_FULL_NAME + " text, "
                + COLUMN_IMAGE_NAME + " text, "
                + COLUMN_COUNT_IMAGE + " integer, "
                + COLUMN_VIDEO_ID + " text, "
                + COLUMN_TYPE + " integer, "
               +COLUMN_DESCRIPTION + " text"
                +" );";
        db.execSQL(sql);
    }

    public void dropTable(SQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    public ArrayList<Exercise> getAllExercises(){

        ArrayList<Exercise> listResult = new ArrayList<Exercise>();
        //open database
        SQLiteDatabase db = sqliteHelper.getReadableDatabase();

        // No filter, ordered by id ascending; an empty table gives an empty list, never null.
        Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, COLUMN_ID + " ASC", null);

        //fetch database with cursor
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    Exercise exercise = new Exercise();
                    // Column indexes are looked up by name for every row, so the query's column
                    // order does not matter.
                    exercise.exID = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
                    exercise.name = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
                    exercise.fullName = cursor.getString(cursor.getColumnIndex(COLUMN_FULL_NAME));
                    exercise.imageName = cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE_NAME));
                    exercise.imageCount = cursor.getInt(cursor.getColumnIndex(COLUMN_COUNT_IMAGE));
                    exercise.videoID = cursor.getString(cursor.getColumnIndex(COLUMN_VIDEO_ID));
                    exercise.type = cursor.getInt(cursor.getColumnIndex(COLUMN_TYPE));
                    exercise.description = cursor.getString(cursor.getColumnIndex(COLUMN_DESCRIPTION));
                    listResult.add(exercise);
                } while (cursor.moveToNext());
            }

            cursor.close();
        }

        return listResult;
    }

    public Exercise getExerciseById(int exID){
            SQLiteDatabase db = sqliteHelper.getReadableDatabase();
            String selectQuery = COLUMN_ID + "=" + exID;
            // The id is concatenated into the selection, e.g. exID 7 gives "id=7"; no order is
            // given, so with duplicate ids the row picked is whichever SQLite returns first.
            Cursor cursor = db.query(TABLE_NAME, null, selectQuery, null, null, null, null, null);

            //fetch database with cursor
            Exercise exercise = null;
            if (cursor != null) {
                // Only the first row is read, and the Exercise object is built only when a row
                // exists.
                if (cursor.moveToFirst()) {
                    exercise = new Exercise();
                    exercise.exID = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
                    exercise.name = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
                    exercise.fullName = cursor.getString(cursor.getColumnIndex(COLUMN_FULL_NAME));
                    exercise.imageName = cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE_NAME));
                    exercise.imageCount = cursor.getInt(cursor.getColumnIndex(COLUMN_COUNT_IMAGE));
                    exercise.videoID = cursor.getString(cursor.getColumnIndex(COLUMN_VIDEO_ID));
                    exercise.type = cursor.getInt(cursor.getColumnIndex(COLUMN_TYPE));
                    exercise.description = cursor.getString(cursor.getColumnIndex(COLUMN_DESCRIPTION));
                }
                cursor.close();
            }
        // Returns null when no row has this id or the cursor is null, so callers must check before
        // use.
        return exercise;
    }
}
