/*
 * Opens the settings tab and checks the reminder defaults, then changes each one. The morning
 * toggle writes its flag to preferences. The time picker's positive button stores the new time,
 * updates the label and reschedules the EveryDayReceiver alarm daily at that hour and minute. The
 * text row opens an editor whose save button writes back only the lazy reminder's text.
 */
package fitness.iWorkout.fitnessworkout.plank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import fitness.iWorkout.fitnessworkout.plank.tab.ReminderTextFragment;
import fitness.iWorkout.fitnessworkout.plank.tab.SettingsFragment;
import fitness.iWorkout.fitnessworkout.plank.utils.EveryDayReceiver;
import fitness.iWorkout.fitnessworkout.plank.utils.SharedPrefrerenceFactory;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends AppTest {

    @Test
    public void remindersAreShownAndChanged() {
        MainTabActivity main = launch();
        main.setCurrentTab(MainTabActivity.TAB_INDEX_SETTING);
        idle();
        // Defaults: the morning reminder is 07:00 and off, and the evening one is 20:00 and on,
        // with the text "Got Plank?".
        assertEquals("07:00", text(main, R.id.eTimeTv));
        assertEquals("20:00", text(main, R.id.lTimeTv));
        assertEquals("Got Plank?", text(main, R.id.lTextTv));
        assertFalse(main.<ToggleButton>findViewById(R.id.eToggleButton).isChecked());
        assertTrue(main.<ToggleButton>findViewById(R.id.lToggleButton).isChecked());

        click(main.findViewById(R.id.eToggleButton));
        assertTrue(SharedPrefrerenceFactory.getInstant().getEOn());

        click(main.findViewById(R.id.eTimeRootView));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime only sets the picker's fields, and nothing is stored until the positive
        // button is clicked; the stored value is zero-padded as "06:05".
        picker.updateTime(6, 5);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("06:05", SharedPrefrerenceFactory.getInstant().getETime());
        assertEquals("06:05", text(main, R.id.eTimeTv));
        ShadowAlarmManager.ScheduledAlarm everyDay = alarmFor(EveryDayReceiver.class);
        Calendar at = Calendar.getInstance();
        // Only the hour and minute of the trigger are compared, not its date.
        at.setTimeInMillis(everyDay.triggerAtTime);
        assertEquals(6, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, everyDay.interval);

        click(main.findViewById(R.id.lTextRootView));
        assertTrue(shown(main) instanceof ReminderTextFragment);
        // The action bar's save button is visible only while the text editor is shown and is GONE
        // again once settings is back.
        View save = main.findViewById(R.id.actionbar_right);
        assertEquals(View.VISIBLE, save.getVisibility());
        EditText reminder = main.findViewById(R.id.reminderText);
        assertEquals("Got Plank?", reminder.getText().toString());
        reminder.setText("Plank time");
        click(save);
        assertTrue(shown(main) instanceof SettingsFragment);
        assertEquals("Plank time", text(main, R.id.lTextTv));
        // Saving the lazy text leaves the morning reminder's text at its own value.
        assertEquals("It's workout time!", SharedPrefrerenceFactory.getInstant().getEText());
        assertEquals(View.GONE, save.getVisibility());
    }
}
