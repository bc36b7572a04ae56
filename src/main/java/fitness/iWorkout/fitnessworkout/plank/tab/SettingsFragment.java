/*
 * Settings screen for two reminders, an e pair and an l pair. Each pair has an on/off toggle, a
 * time row and a text row. Toggles write their state straight to SharedPrefrerenceFactory. The
 * time rows open a time picker whose shared listener saves the chosen "HH:mm" string and
 * reschedules the matching alarm through MyNotificationManager. Each row sets the static
 * MyApplication.isSettingForEveryDay flag before opening the picker or the text screen, and the
 * listener reads that flag to pick the pair. updateUI reloads every view from preferences on
 * resume and after each time change.
 */
package fitness.iWorkout.fitnessworkout.plank.tab;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import fitness.iWorkout.fitnessworkout.plank.BaseActivity;
import fitness.iWorkout.fitnessworkout.plank.MyApplication;
import fitness.iWorkout.fitnessworkout.plank.R;
import fitness.iWorkout.fitnessworkout.plank.customview.BaseFragment;
import fitness.iWorkout.fitnessworkout.plank.customview.MyCustomTextView;
import fitness.iWorkout.fitnessworkout.plank.utils.MyNotificationManager;
import fitness.iWorkout.fitnessworkout.plank.utils.SharedPrefrerenceFactory;

import java.util.Calendar;

public class SettingsFragment extends BaseFragment
{
	Calendar mDateAndTime = Calendar.getInstance();
	String mNumberIntent;
	private int mSelectedYear, mSelectedMonth, mSelectedDay, mSelectedHour, mSelectedMinutes;

	private ToggleButton eToggleButton, lToggleButton;
	private RelativeLayout eTimeRootView, eTextRootView, lTimeRootView, lTextRootView;
	private MyCustomTextView eTimeTv, eTextTv, lTimeTv, lTextTv;

	/**
	 * Host activity, taken from mActivity when that is set and from mBaseActivity otherwise. It
	 * supplies the launch intent, the action bar title and the picker dialog's context.
	 */
	BaseActivity mContext;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (mActivity != null)
			mContext = mActivity;
		else
			mContext = mBaseActivity;

		// Extras come from the host's launch intent, so mContext must already be assigned here. A
		// null extras bundle leaves mNumberIntent null.
		Bundle extras = mContext.getIntent().getExtras();

		if (extras != null)
		{
			mNumberIntent = extras.getString("insert_to_contact_number");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.fragment_tab_settings, container, false);

		eToggleButton = v.findViewById(R.id.eToggleButton);
		lToggleButton = v.findViewById(R.id.lToggleButton);

		// A toggle change only saves the flag and reschedules nothing. Each receiver checks the
		// saved flag when its alarm fires and posts or cancels the notification from it.
		eToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				SharedPrefrerenceFactory.getInstant().saveEOn(isChecked);
			}
		});

		lToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				SharedPrefrerenceFactory.getInstant().saveLOn(isChecked);
			}
		});

		eTimeRootView = v.findViewById(R.id.eTimeRootView);
		eTextRootView = v.findViewById(R.id.eTextRootView);
		lTimeRootView = v.findViewById(R.id.lTimeRootView);
		lTextRootView = v.findViewById(R.id.lTextRootView);

		eTimeTv = v.findViewById(R.id.eTimeTv);
		eTextTv = v.findViewById(R.id.eTextTv);
		lTimeTv = v.findViewById(R.id.lTimeTv);
		lTextTv = v.findViewById(R.id.lTextTv);

		eTimeRootView.setClickable(true);
		eTextRootView.setClickable(true);
		lTimeRootView.setClickable(true);
		lTextRootView.setClickable(true);

		eTimeRootView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The flag must be set before the picker opens, because the shared
				// mOnTimeSetListener reads it to choose between the e and l preference and alarm.
				MyApplication.isSettingForEveryDay = true;
				showTimePickerDialog(mSelectedHour, mSelectedMinutes, false, mOnTimeSetListener);
			}
		});

		eTextRootView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				MyApplication.isSettingForEveryDay = true;
				// The flag is set first so it matches the row the user tapped before
				// ReminderTextFragment is pushed.
				goReminderText();
			}
		});

		lTimeRootView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				MyApplication.isSettingForEveryDay = false;
				// Both time rows seed the picker from mSelectedHour and mSelectedMinutes. Those
				// hold the last time picked in this fragment, or the clock time taken in
				// onCreateView, not the stored reminder time.
				showTimePickerDialog(mSelectedHour, mSelectedMinutes, false, mOnTimeSetListener);
			}
		});

		lTextRootView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				MyApplication.isSettingForEveryDay = false;
				goReminderText();
			}
		});

		// Each time the view is created, the picker's starting hour and minute are reset to the
		// current local time.
		Calendar calendar = Calendar.getInstance();
		mSelectedYear = calendar.get(Calendar.YEAR);
		mSelectedMonth = calendar.get(Calendar.MONTH);
		mSelectedDay = calendar.get(Calendar.DATE);
		mSelectedHour = calendar.get(Calendar.HOUR_OF_DAY);
		mSelectedMinutes = calendar.get(Calendar.MINUTE);

		return v;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		mContext.setActionbarTitle(R.string.settings);
		updateUI();
	}

	public void goReminderText()
	{
		ReminderTextFragment editFragment = new ReminderTextFragment();
		mActivity.pushFragments("tab_setting", editFragment, true, true);
	}

	/**
	 * false gives a 12-hour picker; the stored time is still 24-hour.
	 */
	private void showTimePickerDialog(int hour, int minute, boolean is24HourView, TimePickerDialog.OnTimeSetListener listener)
	{
		TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, listener, hour, minute, is24HourView);
		timePickerDialog.show();
	}

	/**
	 * Runs only when the user confirms the picker. It saves the time, reschedules the alarm
	 * starting today, and refreshes the views. Cancelling the dialog calls nothing, so the stored
	 * values stay as they were.
	 */
	private TimePickerDialog.OnTimeSetListener mOnTimeSetListener = new TimePickerDialog.OnTimeSetListener()
	{
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute)
		{
			mSelectedHour = hourOfDay;
			mSelectedMinutes = minute;

			String hourString, minuteString, timeString;
			// Both parts are zero-padded to two digits, so the stored string is always "HH:mm",
			// which updateForDailyExerciseComplete later splits on the colon. For example, 7 and 5
			// give "07:05", and 14 and 30 give "14:30".
			if (mSelectedHour > 9)
				hourString = "" + mSelectedHour;
			else
				hourString = "0" + mSelectedHour;

			if (mSelectedMinutes > 9)
				minuteString = "" + minute;
			else
				minuteString = "0" + minute;

			timeString = hourString + ":" + minuteString;

			if (MyApplication.isSettingForEveryDay)
			{
				SharedPrefrerenceFactory.getInstant().saveETime(timeString);
				// Passing false keeps today's date, so the daily alarm starts today at the chosen
				// hour and minute.
				MyNotificationManager.getInstant().updateEveryDayNotification(mSelectedHour, mSelectedMinutes, false);
			}
			else
			{
				SharedPrefrerenceFactory.getInstant().saveLTime(timeString);
				// Passing false makes the first lazy alarm fire today at that time rather than
				// tomorrow.
				MyNotificationManager.getInstant().updateLazyNotification(mSelectedHour, mSelectedMinutes, false);
			}

			updateUI();
		}
	};

	/**
	 * Reads all six values from preferences, which return their defaults for unset keys. When
	 * setChecked changes a toggle's state, its listener fires and writes the same value back.
	 */
	private void updateUI()
	{
		eTimeTv.setText(SharedPrefrerenceFactory.getInstant().getETime());
		eTextTv.setText(SharedPrefrerenceFactory.getInstant().getEText());
		lTimeTv.setText(SharedPrefrerenceFactory.getInstant().getLTime());
		lTextTv.setText(SharedPrefrerenceFactory.getInstant().getLText());

		eToggleButton.setChecked(SharedPrefrerenceFactory.getInstant().getEOn());
		lToggleButton.setChecked(SharedPrefrerenceFactory.getInstant().getLOn());
	}
}
