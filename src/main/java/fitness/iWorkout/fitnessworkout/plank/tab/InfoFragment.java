/*
 * Shows an info page in a WebView inside the app's tab screens. onCreate picks the context,
 * onCreateView sets the action-bar title, inflates the layout and starts the page load, and
 * onResume turns on the activity's back action each time the fragment comes to the front.
 */
package fitness.iWorkout.fitnessworkout.plank.tab;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import fitness.iWorkout.fitnessworkout.plank.R;
import fitness.iWorkout.fitnessworkout.plank.customview.BaseFragment;

public class InfoFragment extends BaseFragment {

    private Context mContext;
    private WebView mWebView;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext uses mActivity when it is set and falls back to mBaseActivity otherwise.
        if (mActivity != null) {
            mContext = mActivity;
        } else {
            mContext = mBaseActivity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_info, container, false);
        mActivity.setActionbarTitle(R.string.title_info);

        mWebView = view.findViewById(R.id.infoWebView);
        mWebView.setVerticalScrollBarEnabled(false);
        // Transparent, so the fragment's own background shows behind the page.
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        // Loading starts from the network each time the view is rebuilt, so the page is fetched
        // again after every return to this screen.
        mWebView.loadUrl("http://plank-guide.example/");

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mActivity.setBackAction(true);
    }
}
