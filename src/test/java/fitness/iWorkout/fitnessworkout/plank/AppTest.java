package fitness.iWorkout.fitnessworkout.plank;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fitness.iWorkout.fitnessworkout.plank.adapter.MoreAdapter;
import fitness.iWorkout.fitnessworkout.plank.databasehelper.DataPool;
import fitness.iWorkout.fitnessworkout.plank.databasehelper.SqliteManager;
import fitness.iWorkout.fitnessworkout.plank.utils.Configs;
import fitness.iWorkout.fitnessworkout.plank.utils.MyNotificationManager;
import fitness.iWorkout.fitnessworkout.plank.utils.SharedPrefrerenceFactory;
import fitness.iWorkout.fitnessworkout.plank.tab.DailyPlanFragment;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Runs the app as a user starts it. Robolectric keeps one class loader for all tests and gives each
 * test a new application and data folder, so the app's singletons are forgotten after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void setUpHost() throws Exception {
        // AsyncTask work runs when posted; its onPostExecute still waits for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // every sound asset plays for a tenth of a second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        setStatic(SqliteManager.class, "DB_PATH",
                RuntimeEnvironment.getApplication().getDatabasePath("30DaysAb.sqlite").getParent() + "/");
    }

    @After
    public void forgetSingletons() throws Exception {
        setStatic(SqliteManager.class, "instance", null);
        setStatic(SharedPrefrerenceFactory.class, "instant", null);
        setStatic(MyNotificationManager.class, "instant", null);
        setStatic(MyApplication.class, "mSharedPreferences", null);
        setStatic(DataPool.class, "_instance", null);
        setStatic(MoreAdapter.class, "moreList", null);
        MyApplication.shoulShowFullAdd = false;
        MyApplication.isSettingForEveryDay = true;
        Configs.isPro = false;
    }

    /** Launches SplashActivity and follows it to the main screen, on the Workout tab. */
    protected MainTabActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class, next).setup();
        // Android selects the first tab when it is added; Robolectric's TabHost does not.
        main.get().setCurrentTab(MainTabActivity.TAB_INDEX_WORKOUT);
        idle();
        return main.get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** Opens the plan of a challenge (1 to 3) and taps one of its days. */
    protected static void tapDay(MainTabActivity main, int challenge, int day) {
        if (!(shown(main) instanceof DailyPlanFragment)) {
            click(main.findViewById(new int[] {R.id.challenge1, R.id.challenge2, R.id.challenge3}[challenge - 1]));
        }
        click(dayIconView(main, day));
    }

    /** The icon of a day (1 to 30) in the open plan's grid. */
    protected static View dayIconView(MainTabActivity main, int day) {
        RecyclerView grid = main.findViewById(R.id.grid_view);
        return grid.findViewHolderForAdapterPosition(day - 1).itemView.findViewById(R.id.dayLevelIcon);
    }

    /** The alarm scheduled last for a receiver, or null. */
    protected static ShadowAlarmManager.ScheduledAlarm alarmFor(Class<?> receiver) {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm found = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) {
                found = alarm;
            }
        }
        return found;
    }

    /** The drawable resource an ImageView shows. */
    protected static int image(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static Fragment shown(MainTabActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.tab_content);
    }

    @SuppressWarnings("unchecked")
    protected static <T> T get(Object target, String name) throws Exception {
        Field field = findField(target.getClass(), name);
        return (T) field.get(target);
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        findField(type, name).set(null, value);
    }

    private static Field findField(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
