/*
 * Builds the More tab's list and picks an action by the tapped row's position. Position 0 pushes
 * the info screen onto the More tab. Positions 1 to 3 start an outside app through startOrToast,
 * and position 4 opens a share chooser. The actions depend only on position, so reordering the
 * string array or MoreAdapter's icons changes which row does what. onResume puts the bar title
 * back each time the tab shows again, such as after returning from the info screen.
 */
package fitness.iWorkout.fitnessworkout.plank.tab;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import fitness.iWorkout.fitnessworkout.plank.MainTabActivity;
import fitness.iWorkout.fitnessworkout.plank.R;
import fitness.iWorkout.fitnessworkout.plank.adapter.MoreAdapter;
import fitness.iWorkout.fitnessworkout.plank.customview.BaseFragment;

/**
 * More tab: the entries of R.array.mores, in the order of MoreAdapter's icons: info, e-mail, more
 * apps, rate and share.
 */
public class MoreFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_more, container, false);

        ListView listMore = view.findViewById(R.id.listMore);
        listMore.setAdapter(new MoreAdapter(mActivity));
        listMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The rate and share rows use this to build store links for this app's own
                // package.
                String packageName = mActivity.getPackageName();
                switch (position) {
                    case 0:
                        mActivity.pushFragments(MainTabActivity.TAB_MORE, new InfoFragment(), true, true);
                        break;
                    case 1:
                        // No recipient is set; only the subject is filled in, with the app name.
                        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                        email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                        startOrToast(email);
                        break;
                    case 2:
                        startOrToast(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio")));
                        break;
                    case 3:
                        // The market app first, then the web page.
                        Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                        // The same intent is reused with the web address only when MyStartActivity
                        // returns false for the market link. If that fails too, startOrToast shows
                        // the toast.
                        if (!MyStartActivity(rate)) {
                            rate.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                            startOrToast(rate);
                        }
                        break;
                    case 4:
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + packageName);
                        share.setType("text/plain");
                        // This row calls startActivity directly with a chooser titled send. The
                        // share intent itself travels inside the chooser's EXTRA_INTENT.
                        startActivity(Intent.createChooser(share, "send"));
                        break;
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mActivity.setActionbarTitle(R.string.more);
    }

    /**
     * When MyStartActivity returns false, the user sees a short toast rather than nothing.
     */
    private void startOrToast(Intent intent) {
        if (!MyStartActivity(intent)) {
            Toast.makeText(mActivity, "No app can open this on this device.", Toast.LENGTH_SHORT).show();
        }
    }
}
