package fitness.iWorkout.fitnessworkout.plank;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Base of every screen: loads the Roboto typefaces the custom views read, and puts a custom view in
 * the support action bar with a title, a back button, a worded right button and a refresh button.
 */
public class BaseActivity extends AppCompatActivity {

    public static Typeface sTypefaceRoboto;
    public static Typeface sTypefaceRobotoBold;
    public static Typeface sTypefaceRobotoMedium;
    public static Typeface sTypefaceRobotoLight;

    private final int mTitleId;
    private TextView mTitleTv;
    private View mBackBtn;
    private View mRightBtn;
    private ImageButton mRefreshBtn;
    private ProgressDialog mProgress;

    public BaseActivity() {
        this(R.string.app_name);
    }

    public BaseActivity(int titleId) {
        mTitleId = titleId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The typefaces must be set before any layout with the custom views inflates. They are
        // loaded once per process, by whichever screen starts first.
        if (sTypefaceRoboto == null) {
            sTypefaceRoboto = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
            sTypefaceRobotoBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
            sTypefaceRobotoMedium = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
            sTypefaceRobotoLight = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        }
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.action_bar);
        View bar = actionBar.getCustomView();
        mTitleTv = bar.findViewById(R.id.actionbar_title);
        mBackBtn = bar.findViewById(R.id.actionbar_back);
        mRightBtn = bar.findViewById(R.id.actionbar_right);
        mRefreshBtn = bar.findViewById(R.id.actionbar_refresh);
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });
        setActionbarTitle(mTitleId);
    }

    public void setActionbarTitle(int titleId) {
        mTitleTv.setText(titleId);
    }

    public void setActionbarTitle(String title) {
        mTitleTv.setText(title);
    }

    public void setActionBarHidden(boolean hidden) {
        if (hidden) {
            getSupportActionBar().hide();
        } else {
            getSupportActionBar().show();
        }
    }

    /**
     * Type 1, the only one the fragments ask for, is the normal bar with its title.
     */
    public void setActionBarType(int type) {
        setActionBarHidden(false);
    }

    public void setBackAction(boolean show) {
        mBackBtn.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Called by the bar's back button; subclasses do the navigation.
     */
    protected void onBackClick() {
    }

    public void showRightButton(boolean show) {
        mRightBtn.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setRightButtonAction(View.OnClickListener listener) {
        mRightBtn.setOnClickListener(listener);
    }

    public void showRefreshButton(boolean show) {
        mRefreshBtn.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setRefreshButtonAction(View.OnClickListener listener) {
        mRefreshBtn.setOnClickListener(listener);
    }

    public void setActionBarIconRight(int drawableId) {
        mRefreshBtn.setImageResource(drawableId);
    }

    /**
     * onOk runs only when the user presses OK; Cancel just closes the dialog.
     */
    public void showConfirmDialog(int titleId, int messageId, final Runnable onOk) {
        new AlertDialog.Builder(this).setTitle(titleId).setMessage(messageId)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onOk.run();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void showAlert(String title, String message) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public void showAlert(int titleId, int messageId) {
        showAlert(getString(titleId), getString(messageId));
    }

    public void showProgress() {
        mProgress = ProgressDialog.show(this, null, null);
    }

    public void hideProgress() {
        if (mProgress != null) {
            mProgress.dismiss();
            mProgress = null;
        }
    }
}
