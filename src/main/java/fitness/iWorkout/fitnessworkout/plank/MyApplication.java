/*
 * Holds process-wide static state: the application context, lazily created shared preferences and
 * a shared scale animation. The static block runs when the class loads, before onCreate, and
 * installs a default handler for uncaught exceptions. onCreate sets mContext, loads scaleAnim and
 * runs the preference factory's first-time setup; until onCreate has run, getAppPreferences
 * returns null.
 */
package fitness.iWorkout.fitnessworkout.plank;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import fitness.iWorkout.fitnessworkout.plank.utils.SharedPrefrerenceFactory;

public class MyApplication extends Application {

    private static final String LOG_TAG = "MyApplication";
    private static Context mContext;
    private static SharedPreferences mSharedPreferences;
    public static Animation scaleAnim;
    private static int gridItemWidth;

    public static boolean isSettingForEveryDay = true;
    public static boolean shoulShowFullAdd;

    static {
        if (Const.LOG_ENABLE) Log.d(LOG_TAG, "Challenge Workout Start - MyApplication static initializer");

        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                if (Const.LOG_ENABLE) Log.e(LOG_TAG, "UNCAUGHT EXCEPTION: ", ex);
                // An exception on any thread terminates the process, so a failed background task
                // such as the splash's data init does not leave the app waiting for it.
                System.exit(-1);
            }
        });

        configureStrictMode();
    }

    public static int getGridItemWidth() {
        return gridItemWidth;
    }

    public static void setGridItemWidth(int width) {
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

    }

    public static Context getAppContext() {
        return mContext;
    }

    /**
     * synchronized so that concurrent first callers share a single preferences instance instead of
     * each creating one.
     */
    public synchronized static SharedPreferences getAppPreferences() {

        if (mContext == null) {
            return null;
        }

        if (mSharedPreferences == null) {
            mSharedPreferences =
              mContext.getSharedPreferences("YourSecretPreferences", MODE_PRIVATE);
        }
        return mSharedPreferences;
    }

    @SuppressLint("NewApi")
    private static void configureStrictMode() {
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        Log.d(LOG_TAG, "MyApplication onCreate()");
        super.onCreate();
        // Assigned here, so getAppContext returns null until the application has been created.
        mContext = this;
        // Loaded once and shared by every caller through the static field.
        scaleAnim = AnimationUtils.loadAnimation(this, R.anim.scale);
        SharedPrefrerenceFactory.getInstant().initForFirstTime();
    }
}
