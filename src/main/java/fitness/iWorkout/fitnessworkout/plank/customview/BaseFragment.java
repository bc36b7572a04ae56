/*
 * Base Fragment that binds itself to its host activity in onCreate and prepares a non-cancelable
 * progress dialog. Each time it resumes, it resets the host's action bar buttons, banner and tab
 * bar. The progress helpers show and dismiss a dialog on mActivity, and their post variants queue
 * the same calls through a Handler.
 */
package fitness.iWorkout.fitnessworkout.plank.customview;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import fitness.iWorkout.fitnessworkout.plank.BaseActivity;
import fitness.iWorkout.fitnessworkout.plank.MainTabActivity;

public class BaseFragment extends Fragment {

    protected MainTabActivity mActivity;
    protected BaseActivity mBaseActivity;
    protected ProgressDialog mProgress = null;
    protected ProgressDialog mSimpleProgress;

    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * constructs the fragment.
     */
    protected Handler postHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getActivity() instanceof MainTabActivity)
            mActivity = (MainTabActivity) getActivity();
        else
            mBaseActivity = (BaseActivity) getActivity();

        mActivity.setActionBarType(1);

        mSimpleProgress = new ProgressDialog(mActivity);
        mSimpleProgress.setCancelable(false);
    }

    public void showProgress() {
        // Each call creates a new dialog and overwrites mProgress, so hideProgress dismisses only
        // the most recent one.
        mProgress = ProgressDialog.show(mActivity, null, null);
    }

    public void hideProgress() {
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }

    public void showProgressByPostHandler() {
        // Posting defers the call to the Handler's thread in queue order, so a posted show
        // followed by a posted hide runs in that order.
        postHandler.post(new Runnable() {
            @Override
            public void run() {
                showProgress();
            }
        });
    }

    public void hideProgressByPostHandler() {
        postHandler.post(new Runnable() {
            @Override
            public void run() {
                hideProgress();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mActivity.setBackAction(false);
        mActivity.showBanner(false);
        mActivity.showRightButton(false);
        mActivity.showRefreshButton(false);
        mActivity.showTabbar(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public boolean onBackPressed() {
        return false;
    }

    /**
     * Returns false instead of throwing when no activity can handle the intent.
     */
    protected boolean MyStartActivity(Intent aIntent) {
        try {
            startActivity(aIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
