/*
 * Handles the daily broadcast scheduled by updateLazyNotification. It posts or cancels the l
 * reminder depending on that reminder's saved on flag.
 */
package fitness.iWorkout.fitnessworkout.plank.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LazyReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		MyNotificationManager.getInstant().generateLazyPushNotification();
	}
}
