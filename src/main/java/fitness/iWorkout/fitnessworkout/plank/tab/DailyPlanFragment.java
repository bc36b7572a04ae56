/*
 * Shows the day cells of the current level in a six-column grid, tracks completion progress and
 * opens a day's workout. onCreateView sets up the grid, takes the level from DataPool and starts
 * loadListData, which reads the DayLevel rows on a background task and then rebuilds the adapter
 * and progress bar. Taps come back through onClickDay: a day is blocked while any earlier day is
 * unfinished, a rest day is marked done on the spot, and any other day pushes a PlayFragment with
 * the day and level. The toolbar refresh button, after confirmation, resets the level in the
 * database and reloads the list.
 */
package fitness.iWorkout.fitnessworkout.plank.tab;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import fitness.iWorkout.fitnessworkout.plank.MyApplication;
import fitness.iWorkout.fitnessworkout.plank.R;
import fitness.iWorkout.fitnessworkout.plank.adapter.DailyPlanAdapter;
import fitness.iWorkout.fitnessworkout.plank.customview.BaseFragment;
import fitness.iWorkout.fitnessworkout.plank.customview.MyCustomTextView;
import fitness.iWorkout.fitnessworkout.plank.databasehelper.DataPool;
import fitness.iWorkout.fitnessworkout.plank.databasehelper.SqliteManager;
import fitness.iWorkout.fitnessworkout.plank.model.DayLevel;
import fitness.iWorkout.fitnessworkout.plank.utils.Configs;
import fitness.iWorkout.fitnessworkout.plank.utils.MyNotificationManager;

import java.text.DecimalFormat;
import java.util.List;

public class DailyPlanFragment extends BaseFragment implements ClickDayLevelListener {

    private RecyclerView mGridView;
    /**
     * Set by the background load and read by canNext, isRestDay and updateProgress.
     */
    private List<DayLevel> mListDayLevel;
    private DailyPlanAdapter adapter;
    private AsyncTask taskLoading;
    private Context mContext;
    /**
     * level starts at 1 but is replaced with DataPool's currentLevel before the first load;
     * numOfColumm drives both the layout manager and the spacing decoration.
     */
    private int level = 1, numOfColumm = 6;
    private MyCustomTextView mProgressTv;
    private ProgressBar mProgressBar;

    public DailyPlanFragment() {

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
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dailyplan, container, false);

        mGridView = view.findViewById(R.id.grid_view);

        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), numOfColumm);
        mGridView.setLayoutManager(mLayoutManager);
        // 10 dp converted to pixels for the current screen density.
        int spacingInPixels = dpToPx(10);
        // Spaced by the grid's own column count, so the first row gets top spacing and stays level.
        mGridView.addItemDecoration(new GridSpacingItemDecoration(numOfColumm, spacingInPixels, true));
        mGridView.setItemAnimator(new DefaultItemAnimator());

        mProgressTv = view.findViewById(R.id.progressTv);
        mProgressBar = view.findViewById(R.id.progressBar);

        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        // Each cell's width is the screen width split evenly, e.g. 1080 px / 6 = 180 px.
        MyApplication.setGridItemWidth(width / numOfColumm);

        mActivity.setRefreshButtonAction(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                v.startAnimation(MyApplication.scaleAnim);
                mActivity.showConfirmDialog(R.string.confirm_title, R.string.confirm_refresh_title,
                        new Runnable() {

                            @Override
                            public void run() {
                                // Refresh order: show the spinner, reset this level's rows in the
                                // database, then reload; the spinner is hidden in onPostExecute
                                // once the new list arrives.
                                mActivity.showProgress();
                                SqliteManager.getInstance().getmTbDayLevel().refreshLevel(level);
                                loadListData();
                            }
                        });
            }
        });

        // The level has to be set before loadListData, which queries rows for it.
        level = DataPool.getInstance().currentLevel;
        loadListData();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mActivity.setBackAction(true);
        mActivity.showRefreshButton(true);

        mActivity.setActionBarIconRight(mContext.getResources().getIdentifier("btn_refresh", "drawable", MyApplication.getAppContext().getPackageName()));

        // Only levels 1 to 3 have titles; any other level keeps whatever title was set before.
        if (DataPool.getInstance().currentLevel == 1) {
            mActivity.setActionbarTitle("30 Day Plank");
        } else if (DataPool.getInstance().currentLevel == 2) {
            mActivity.setActionbarTitle("30 Day Combo Plank");
        } else if (DataPool.getInstance().currentLevel == 3) {
            mActivity.setActionbarTitle("30 Day Side Plank");
        }

        if (!Configs.isPro) {
            mActivity.showBanner(true);
        }

    }

    private void loadListData() {
        // A cancelled AsyncTask skips onPostExecute, so only the latest load rebuilds the adapter.
        if (taskLoading != null)
            taskLoading.cancel(true);
        taskLoading = new AsyncTask<String, String, String>() {

            @Override
            protected String doInBackground(String... params) {
                mListDayLevel = SqliteManager.getInstance().getmTbDayLevel().getListDayLevel(level);
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                // A null list leaves the grid and the refresh spinner as they were.
                if (mListDayLevel != null) {
                    Log.i("Seven", "size: "+mListDayLevel.size());
                    // A new adapter is built on each load, and this fragment registers as its
                    // day-tap listener.
                    adapter = new DailyPlanAdapter(mActivity, mListDayLevel);
                    adapter.setClickDayLevelListener(DailyPlanFragment.this);
                    mGridView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    updateProgress();

                    mActivity.hideProgress();
                }

            }
        }.execute();
    }

    @Override
    public void onClickDay(int dayNo, int level) {

        // Refuses the tap while any earlier day is unfinished.
        if (!canNext(dayNo)) {
            mActivity.showAlert("Error", getResources().getString(R.string.error_can_next));
            return;
        }

        // A rest day is completed right here and never opens a workout.
        boolean isRestDay = isRestDay(dayNo);
        if (isRestDay)
            return;

        // Only playable days reach this point; the tapped day and the level passed in go to
        // PlayFragment through its arguments.
        PlayFragment detailFragment = new PlayFragment();
        Bundle args = new Bundle();
        args.putInt("day_no", dayNo);
        args.putInt("level", level);
        detailFragment.setArguments(args);

        mActivity.pushFragments("tab_workout", detailFragment, true, true);
    }

    private boolean canNext(int dayNo) {
        // Only days before dayNo are checked: with days 1 and 2 done and day 3 open, tapping day 3
        // is allowed but tapping day 5 is refused. An empty list allows any day.
        for (DayLevel item : mListDayLevel) {
            if (item.status == 0 && item.dayNo < dayNo)
                return false;
        }
        return true;
    }

    private boolean isRestDay(int dayNo) {
        for (DayLevel item : mListDayLevel) {
            // Matches the tapped day when its restDay is 1 and marks it done whether or not it was
            // done before.
            if (item.restDay == 1 && dayNo == item.dayNo) {
                // Updates the database, the in-memory item and the progress at once.
                dayComplete(dayNo);

                item.status = 1;
                // Redraws every cell and the progress line from memory without reloading from the
                // database.
                adapter.notifyDataSetChanged();
                updateProgress();

                mActivity.showAlert(R.string.confirm_title, R.string.confirm_rest_day);
                return true;
            }
        }
        return false;
    }

    private void dayComplete(int dayNo) {
        // Stores status 1 for this day under the fragment's current level, then tells the
        // notification manager a daily exercise was completed.
        SqliteManager.getInstance().getmTbDayLevel().updateStatusDayLevel(dayNo, level, 1);

        MyNotificationManager.getInstant().updateForDailyExerciseComplete();

    }

    private void updateProgress() {
        int currentProgress = 0;
        for (DayLevel item : mListDayLevel) {
            if (item.status == 1)
                currentProgress++;
        }

        DecimalFormat df = new DecimalFormat("##");
        // The plan length is fixed at 30 days: 15 done rows give 50% and "15 days left"; 1 done
        // row gives 3.33, shown as "3%" by the "##" pattern with no decimals, and the bar gets 3
        // after the int cast.
        double percent = (double) currentProgress / 30 * 100;
        mProgressTv.setText("Progress " + df.format(percent) + "% | " + (30 - currentProgress) + " days left");
        mProgressBar.setProgress((int) percent);
    }

    /**
     * Spaces grid cells so every gap has the same width by giving each cell a share of the spacing
     * that depends on its column.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // Treats every item as one column wide, so the column is the position modulo the span
            // count.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With edges, six columns and spacing 30: column 0 gets left 30 and right 5;
                // column 1 left 25 and right 10; column 5 left 5 and right 30. Each inner gap (5 +
                // 25) and both outer edges come to 30.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing while every row gets bottom spacing, so rows
                // are separated by one spacing each.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges the outer sides get nothing: with six columns and spacing 30,
                // column 0 gets left 0 and right 25, column 1 left 5 and right 20, column 5 left
                // 25 and right 0, keeping inner gaps at 30. Rows after the first get top spacing
                // only.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    private int dpToPx(int dp) {
        Resources r = getResources();
        // Rounds the density-scaled size to the nearest pixel, e.g. 10 dp at density 3.0 becomes
        // 30 px.
        int px = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
        return px;
    }
}
