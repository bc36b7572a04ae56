/*
 * Fires the scheduled alarms of the two reminder receivers and checks what reaches the
 * notification manager. The lazy reminder is posted while its flag is on. The every-day reminder
 * is posted only once its flag is on, with the saved text as its title.
 */
package fitness.iWorkout.fitnessworkout.plank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import fitness.iWorkout.fitnessworkout.plank.utils.EveryDayReceiver;
import fitness.iWorkout.fitnessworkout.plank.utils.LazyReceiver;
import fitness.iWorkout.fitnessworkout.plank.utils.MyNotificationManager;
import fitness.iWorkout.fitnessworkout.plank.utils.SharedPrefrerenceFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

public class NotificationTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    /**
     * alarmFor finds the alarm scheduled last for the receiver. Firing it sends its pending
     * intent, and idle lets the receiver run.
     */
    private void fire(Class<?> receiver) {
        alarms.fireAlarm(alarmFor(receiver));
        idle();
    }

    @Test
    public void theLazyAlarmPostsTheReminderWhileItIsOn() {
        fire(LazyReceiver.class);
        Notification shown = notifications.getNotification(28716);
        assertEquals("Got Plank?", shadowOf(shown).getContentTitle().toString());
        // Tapping the reminder opens SplashActivity, the same entry point as a normal start.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        SharedPrefrerenceFactory.getInstant().saveLOn(false);
        // The schedule is renewed after the flag is turned off. The next firing must then leave no
        // notification under the same id.
        MyNotificationManager.getInstant().updateLazyNotification(20, 0, false);
        fire(LazyReceiver.class);
        assertNull(notifications.getNotification(28716));
    }

    @Test
    public void theEveryDayAlarmPostsNothingUntilTurnedOn() {
        // The every-day flag has not been set in this test, so the fired alarm must post nothing.
        MyNotificationManager.getInstant().updateEveryDayNotification(7, 0, false);
        fire(EveryDayReceiver.class);
        assertNull(notifications.getNotification(27716));

        SharedPrefrerenceFactory.getInstant().saveEOn(true);
        SharedPrefrerenceFactory.getInstant().saveEText("Time to plank");
        // The schedule is renewed after the flag and text are saved, and the posted notification's
        // title is the saved text.
        MyNotificationManager.getInstant().updateEveryDayNotification(7, 0, false);
        fire(EveryDayReceiver.class);
        assertEquals("Time to plank", shadowOf(notifications.getNotification(27716)).getContentTitle().toString());
    }
}
