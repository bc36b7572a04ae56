/*
 * Challenge picker screen. Each of three images stores a level and pushes DailyPlanFragment onto
 * the "tab_workout" stack. The level travels through the shared DataPool singleton's currentLevel
 * field rather than through fragment arguments. A banner is requested on each resume unless
 * Configs.isPro is true.
 */
package fitness.iWorkout.fitnessworkout.plank.tab;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import fitness.iWorkout.fitnessworkout.plank.R;
import fitness.iWorkout.fitnessworkout.plank.customview.BaseFragment;
import fitness.iWorkout.fitnessworkout.plank.databasehelper.DataPool;
import fitness.iWorkout.fitnessworkout.plank.utils.Configs;

public class WorkoutFragment extends BaseFragment implements View.OnClickListener
{
	private Context mContext;

	private ImageView imageView1, imageView2, imageView3, imageView4;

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
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.fragment_tab_workout, container, false);

		mActivity.setActionbarTitle("30 Day Plank Challenge");

		imageView1 = v.findViewById(R.id.challenge1);
		imageView2 = v.findViewById(R.id.challenge2);
		imageView3 = v.findViewById(R.id.challenge3);
		imageView4 = v.findViewById(R.id.wallsitApp);

		imageView1.setOnClickListener(this);
		imageView2.setOnClickListener(this);
		imageView3.setOnClickListener(this);
		imageView4.setOnClickListener(this);

		return v;
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Only non-pro builds request the banner. With isPro true, this fragment leaves the banner
		// as the activity already has it.
		if (Configs.isPro == false)
			mActivity.showBanner(true);
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.challenge1:
				// The level is stored before the push, since DataPool is the only route by which
				// the level reaches the new fragment.
				DataPool.getInstance().currentLevel = 1;
				mActivity.pushFragments("tab_workout", new DailyPlanFragment(), true, true);
				break;
			case R.id.challenge2:
				DataPool.getInstance().currentLevel = 2;
				mActivity.pushFragments("tab_workout", new DailyPlanFragment(), true, true);
				break;
			case R.id.challenge3:
				DataPool.getInstance().currentLevel = 3;
				mActivity.pushFragments("tab_workout", new DailyPlanFragment(), true, true);
				break;
		}
	}
}
