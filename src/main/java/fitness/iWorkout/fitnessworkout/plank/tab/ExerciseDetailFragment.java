/*
 * Shows one exercise taken from DataPool's currentEx: an image loop and an HTML description in a
 * WebView. onCreateView resolves the frame drawables as imageName followed by 1 to imageCount and
 * loads the description; onResume starts a handler loop that swaps frames every second, and onStop
 * removes it. onCreate sets MyApplication.shoulShowFullAdd, which ExercisesFragment reads on its
 * next resume to show one interstitial ad. currentEx has to be set before this fragment builds its
 * view, which ExercisesFragment does before pushing it.
 */
package fitness.iWorkout.fitnessworkout.plank.tab;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import fitness.iWorkout.fitnessworkout.plank.MyApplication;
import fitness.iWorkout.fitnessworkout.plank.R;
import fitness.iWorkout.fitnessworkout.plank.customview.BaseFragment;
import fitness.iWorkout.fitnessworkout.plank.databasehelper.DataPool;
import fitness.iWorkout.fitnessworkout.plank.utils.Configs;

import java.util.ArrayList;
import java.util.List;

public class ExerciseDetailFragment extends BaseFragment {

    private WebView mWebView;
    private ImageView edImageView;
    private Context mContext;
    /**
     * Created with the no-argument constructor on the main thread, so the posted frame swaps run
     * on that thread.
     */
    final Handler handler = new Handler();
    List<Integer> imageArray = new ArrayList<>();

    public ExerciseDetailFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mActivity != null) {
            mContext = mActivity;
        } else {
            mContext = mBaseActivity;
        }

        // Makes the exercise list show an interstitial ad the next time it resumes.
        MyApplication.shoulShowFullAdd = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mActivity.setActionbarTitle("Plank");
        View view = inflater.inflate(R.layout.fragment_exercise_detail, container, false);

        edImageView = view.findViewById(R.id.ed_imageView);
        edImageView.setAdjustViewBounds(true);
        edImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // This title replaces the "Plank" title set just above.
        mActivity.setActionbarTitle(DataPool.getInstance().currentEx.fullName);

        imageArray = new ArrayList<>();
        // Frame names run from imageName1 up to imageName followed by imageCount, e.g. imageCount
        // 3 gives three drawables; a name with no drawable resolves to 0.
        for (int i = 1; i <= DataPool.getInstance().currentEx.imageCount; i++) {
            int imageID = mContext.getResources().getIdentifier(DataPool.getInstance().currentEx.imageName + i, "drawable", MyApplication.getAppContext().getPackageName());
            imageArray.add(imageID);
        }

        mWebView = view.findViewById(R.id.web_view);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setBackgroundColor(Color.TRANSPARENT);

        String html = DataPool.getInstance().currentEx.description;
        // Descriptions of length 0 or 1 leave the WebView empty.
        if (html != null && html.length() > 1) {
            Log.i("Seven", "html===" + html.length());
            // The description is wrapped in a page that loads Roboto from the app's assets,
            // justifies light grey text and adds a yellow INSTRUCTIONS heading.
            mWebView.loadDataWithBaseURL("", "<html><head><style type=\"text/css\">@font-face {" +
                    "font-family: MyFont;" +
                    "src: url(\"file:///android_asset/fonts/Roboto-Regular.ttf\")" +
                    "}" +
                    "body {" +
                    "font-family: MyFont;" +
                    "font-size: medium;" +
                    "text-align: justify;" +
                    "color:#e1e1e1" +
                    "}</style></head>" +
                    "<body>" +
                    "</span></span>"
                    + "<p style=\"color:#ffff00\">INSTRUCTIONS:</p>"
                    + html + "</body></html>", "text/html", "UTF-8", "");
        }

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        mActivity.setBackAction(true);
        if (!Configs.isPro) {
            mActivity.showBanner(true);
        }

        // Restarting on each resume brings back the loop that onStop removed.
        startAnimation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stop animation

        stopAnimation();
    }

    private void stopAnimation() {
        if (handler != null)
            handler.removeCallbacks(runnable);
    }

    private void startAnimation() {
        // Removing pending posts first keeps repeated resumes from running several loops at once.
        stopAnimation();
        // The first frame appears after 100 ms; the runnable then reposts itself every 1000 ms.
        handler.postDelayed(runnable, 100);
    }

    Runnable runnable = new Runnable() {
        // The frame index lives in the runnable, so after a stop and resume the loop continues
        // from the frame it had reached.
        int i = 0;

        @Override
        public void run() {
            try {
                edImageView.setImageResource(imageArray
                        .get(i));
                i++;
                // Wraps to 0 after the last frame: with three frames the order is 0, 1, 2, 0.
                if (i > imageArray.size() - 1) {
                    i = 0;
                }
                handler.postDelayed(this, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


}
