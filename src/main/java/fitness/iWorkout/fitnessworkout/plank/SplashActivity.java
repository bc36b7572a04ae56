/*
 * Decides at launch between forwarding straight to the main screen and first building the app's
 * database. A stored flag, PREF_KEY_FIRST_INIT_DATA, records a finished build; while it is unset,
 * InitDataTask builds the database off the main thread and sets the flag only on success. Both
 * paths end in finished(), which opens MainTabActivity and closes this screen so Back does not
 * return to it.
 */
package fitness.iWorkout.fitnessworkout.plank;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import fitness.iWorkout.fitnessworkout.plank.databasehelper.SqliteManager;
import fitness.iWorkout.fitnessworkout.plank.model.DayLevel;
import fitness.iWorkout.fitnessworkout.plank.utils.Configs;
import fitness.iWorkout.fitnessworkout.plank.utils.PreferencesHelper;

import java.io.IOException;
import java.util.List;

public class SplashActivity extends BaseActivity {
    /**
     * Delay in milliseconds before leaving the splash, used only when data is already set up.
     */
    private static int SPLASH_TIME_OUT = 2000;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        this.setActionbarTitle(R.string.app_name);
        setActionBarHidden(true);
        boolean alreadyInited = PreferencesHelper.getInstance(this).getBoolean("PREF_KEY_FIRST_INIT_DATA", false);
        if (alreadyInited){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finished();
                }
            }, Configs.isPro ? SPLASH_TIME_OUT : 0);
        } else {
            new InitDataTask(this).execute();
        }
    }

    /**
     * finish() removes the splash from the back stack once the main screen has been started.
     */
    private void finished() {
        Intent i = new Intent(SplashActivity.this, MainTabActivity.class);
        startActivity(i);
        finish();
    }

    private class InitDataTask extends AsyncTask<Void, Void, Void> {

        Context context;
        boolean failed;

        public InitDataTask(Context context) {
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // keep completed levels across the database re-creation
                List<DayLevel> levelList = null;
                // Completed levels are read only if a database already exists, using 1 as the
                // argument to getListDayLevelCompleted.
                if (SqliteManager.getInstance().checkDataBase()) {
                    levelList = SqliteManager.getInstance().getmTbDayLevel().getListDayLevelCompleted(1);
                }
                SqliteManager.getInstance().createDataBase();
                // Each saved level's status is written back into the new database by its day
                // number and level.
                if (levelList != null && levelList.size() > 0) {
                    for (DayLevel dayLevel : levelList) {
                        SqliteManager.getInstance().getmTbDayLevel().updateStatusDayLevel(dayLevel.dayNo, dayLevel.level, dayLevel.status);
                    }
                }
            } catch (IOException e) {
                // An IOException is printed, and onPostExecute moves on without marking the data
                // initialized, so the next launch builds it again.
                e.printStackTrace();
                failed = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Written after the task finishes, so an interrupted or failed initialization reruns on
            // the next launch.
            if (!failed) {
                PreferencesHelper.getInstance(context).putBoolean("PREF_KEY_FIRST_INIT_DATA", true);
            }
            finished();
        }
    }
}
