/*
 * Edits a reminder's text. MyApplication.isSettingForEveryDay chooses which of two stored texts,
 * EText or LText, is loaded into the box. The activity's right button saves to the same choice,
 * hides the keyboard and pops the fragment. The flag is read again when saving, so it must not
 * change while this screen is open, or text loaded from one slot would be written to the other.
 */
package fitness.iWorkout.fitnessworkout.plank.tab;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import fitness.iWorkout.fitnessworkout.plank.MyApplication;
import fitness.iWorkout.fitnessworkout.plank.R;
import fitness.iWorkout.fitnessworkout.plank.customview.BaseFragment;
import fitness.iWorkout.fitnessworkout.plank.customview.MyCustomEditText;
import fitness.iWorkout.fitnessworkout.plank.utils.SharedPrefrerenceFactory;

public class ReminderTextFragment extends BaseFragment {

    private Context mContext;
    private MyCustomEditText mEditText;
    private WebView mWebView;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mActivity != null) {
            mContext = mActivity;
        } else {
            mContext = mBaseActivity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_reminder_text, container, false);
        mActivity.setActionbarTitle(R.string.title_reminder_text);

        mEditText = view.findViewById(R.id.reminderText);
        if (MyApplication.isSettingForEveryDay) {
            mEditText.setText(SharedPrefrerenceFactory.getInstant().getEText());
        }
        else {
            mEditText.setText(SharedPrefrerenceFactory.getInstant().getLText());
        }
        // Asks for the soft keyboard as soon as the view is built. SHOW_IMPLICIT is only a
        // request, so the system may not show it.
        mEditText.setFocusable(true);
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);

        // The listener goes on the activity's shared right button, which onResume makes visible.
        // Within this fragment, edits are written to preferences only in this handler.
        mActivity.setRightButtonAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before popping so it does not stay open over the previous
                // screen.
                inputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
                if (MyApplication.isSettingForEveryDay) {
                    SharedPrefrerenceFactory.getInstant().saveEText(mEditText.getText().toString());
                }
                else {
                    SharedPrefrerenceFactory.getInstant().saveLText(mEditText.getText().toString());
                }
                mActivity.popFragments();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mActivity.setBackAction(true);
        mActivity.showRightButton(true);
    }
}
