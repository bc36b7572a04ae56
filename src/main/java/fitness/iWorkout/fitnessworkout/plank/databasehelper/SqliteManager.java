/*
 * Provides the app's shared SQLite helper for a database that ships prebuilt in the assets folder
 * and is copied into the app's database directory on first use. getInstance creates the helper,
 * which builds the three table helpers on top of itself. createDataBase should run before any of
 * their queries, because onCreate and onUpgrade create nothing.
 */
package fitness.iWorkout.fitnessworkout.plank.databasehelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import fitness.iWorkout.fitnessworkout.plank.MyApplication;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SqliteManager extends SQLiteOpenHelper {

    private static final String DB_NAME = "30DaysAb.sqlite";
    /**
     * Computed once when the class loads, so the application context must already be available at
     * that time.
     */
    private static String DB_PATH = MyApplication.getAppContext().getDatabasePath(DB_NAME).getParent() + "/";
    private static final int DB_VERSION = 1;
    private static SqliteManager instance;

    public static SqliteManager getInstance() {
        if (instance == null) {
            instance = new SqliteManager(MyApplication.getAppContext());
        }
        return instance;
    }

    private DbTblDay mTbDay;
    private DbTblDayLevel mTbDayLevel;


    private DbTblExercise mTbExercise;
    public DbTblExercise getmTbExercise() {
        return mTbExercise;
    }
    public DbTblDay getmTbDay() {
        return mTbDay;
    }
    public DbTblDayLevel getmTbDayLevel() {
        return mTbDayLevel;
    }


    public SqliteManager(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        mTbDay = new DbTblDay(this);
        mTbDayLevel = new DbTblDayLevel(this);
        mTbExercise = new DbTblExercise(this);
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
    }

    /**
     * Treats a successful read-only open of the file as proof it exists; the handle is closed
     * straight away.
     */
    public boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            String myPath = DB_PATH +DB_NAME;
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            // database file does not exist yet
        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null;
    }

    private void copyDataBase() throws IOException {
        Log.i("Seven:", "copping databas....");
        InputStream myInput = MyApplication.getAppContext().getAssets().open(DB_NAME);
        String outFileName = DB_PATH +DB_NAME;
        Log.i("Seven:", outFileName);
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        // Copies in 1024-byte chunks until read returns -1 at end of stream.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
        Log.i("Seven:", "copying database successfully");
    }

    public void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();
        if (!dbExist) {
            // Opening through the helper first creates the database file and its directory, which
            // the copy then overwrites.
            getReadableDatabase();
            try {
                copyDataBase();
            } catch (IOException e) {
                // A failed copy is rethrown as an Error, so callers catching IOException will not
                // see it.
                throw new Error("Error copying database");
            }
        }
    }

    @Override
    public void onOpen(final SQLiteDatabase db) {
        super.onOpen(db);
        // Turns off write-ahead logging on every open, keeping the database in rollback-journal
        // mode.
        db.disableWriteAheadLogging();
    }

}
