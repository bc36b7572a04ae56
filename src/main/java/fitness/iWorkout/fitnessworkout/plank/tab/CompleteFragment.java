/*
 * Shows the screen reached after a day's workout is finished and wires its four buttons: sharing a
 * text with the day number and a store link, opening the app's store page, going back to the daily
 * plan with an interstitial ad, and opening a developer store page. The day number arrives in the
 * fragment arguments under "day_no" and is read once in onCreate, before the share handler needs
 * it. onResume disables the host's back action and shows a banner unless Configs.isPro, and in pro
 * mode the upgrade button is hidden as well.
 */
package fitness.iWorkout.fitnessworkout.plank.tab;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import fitness.iWorkout.fitnessworkout.plank.MyApplication;
import fitness.iWorkout.fitnessworkout.plank.R;
import fitness.iWorkout.fitnessworkout.plank.customview.BaseFragment;
import fitness.iWorkout.fitnessworkout.plank.utils.Configs;

public class CompleteFragment extends BaseFragment {

    private Context mContext;
    private Button shareBtn, likeBtn, mainBtn, upgradeBtn;
    private int day_no;

    public CompleteFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mActivity != null) {
            // Falls back to mBaseActivity when mActivity is null, so the package lookups and
            // toasts below have a Context.
            mContext = mActivity;
        } else {
            mContext = mBaseActivity;
        }
        // Defaults to 1 when the caller did not put "day_no"; the value only feeds the share text.
        day_no = getArguments().getInt("day_no", 1);
        mActivity.setActionbarTitle("GREAT!");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_complete, container, false);

        shareBtn = view.findViewById(R.id.complete_share_btn);
        likeBtn = view.findViewById(R.id.complete_like_btn);
        mainBtn = view.findViewById(R.id.complete_main_btn);
        upgradeBtn = view.findViewById(R.id.complete_upgrade_btn);

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(MyApplication.scaleAnim);
                String packageName = mContext.getPackageName();
                Intent shareFile = new Intent();
                shareFile.setAction(Intent.ACTION_SEND);
                // For day 5 the text is the first string, " 5 ", the second string, then the store
                // URL built from this app's package name.
                shareFile.putExtra(Intent.EXTRA_TEXT,
                        getResources().getString(R.string.share_day_complete_first_content) + " "
                                + day_no + " " + getResources().getString(R.string.share_day_complete_content)
                        + " https://play.google.com/store/apps/details?id="
                        + packageName);
                shareFile.putExtra(Intent.EXTRA_SUBJECT, "A Good Android Application");
                shareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareFile.setType("text/plain");
                // The chooser lets the user pick which app receives the text; "send" is its title.
                startActivity(Intent.createChooser(shareFile, "send"));

            }
        });
        mainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(MyApplication.scaleAnim);

                mActivity.poptoDailyPlanFragment();
                mActivity.showInterstitialAdImmediately();
            }
        });
        likeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(MyApplication.scaleAnim);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String packageName = mContext.getPackageName();
                // Check if Google Play is available
                intent.setData(Uri.parse("market://details?id=" + packageName));
                // A false result from MyStartActivity is taken as the market link not opening,
                // which moves on to the web URL; the toast appears only if that fails too.
                if (!MyStartActivity(intent)) {
                    // Google Play is not Available, use an alternative
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="	+ packageName));
                    if (!MyStartActivity(intent)) {
                        Toast.makeText(
                                mContext,
                                "Could not open Android market, please install the market app.",
                                Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        upgradeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(MyApplication.scaleAnim);
                upgradeClick();
            }
        });
        // In pro mode the upgrade button is hidden as soon as the view is built.
        if (Configs.isPro)
            upgradeBtn.setVisibility(View.GONE);

        return view;
    }

    private void upgradeClick() {
        Intent intent = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/developer?id=iWorkout"));

        // ActivityNotFoundException means no app on the device handles the web URL, so the user
        // gets a long toast instead of a crash.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(),
                    "you_don_t_have_google_play_installed_or_internet_connection", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mActivity.setBackAction(false);
        if (!Configs.isPro) {
            mActivity.showBanner(true);
        }

    }

    @Override
    public boolean onBackPressed() {
        // Answers true for every back press on this screen.
        return true;
    }

}
