/*
 * Lists all exercises and opens a detail screen for the tapped one. The list is read from the
 * database on a background task and kept in mListExercises, so a later onCreateView on the same
 * fragment reuses it without a query. A tap stores the chosen exercise in DataPool's currentEx
 * before pushing ExerciseDetailFragment, which reads it from there. On resume it shows one
 * interstitial ad if the detail screen set MyApplication.shoulShowFullAdd, then clears the flag.
 */
package fitness.iWorkout.fitnessworkout.plank.tab;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import fitness.iWorkout.fitnessworkout.plank.MyApplication;
import fitness.iWorkout.fitnessworkout.plank.R;
import fitness.iWorkout.fitnessworkout.plank.adapter.ExercisesAdapter;
import fitness.iWorkout.fitnessworkout.plank.customview.BaseFragment;
import fitness.iWorkout.fitnessworkout.plank.databasehelper.DataPool;
import fitness.iWorkout.fitnessworkout.plank.databasehelper.SqliteManager;
import fitness.iWorkout.fitnessworkout.plank.model.Exercise;
import fitness.iWorkout.fitnessworkout.plank.utils.Configs;

import java.util.List;

public class ExercisesFragment extends BaseFragment {

    private ListView mListViewExercises;
    private List<Exercise> mListExercises;
    private ExercisesAdapter adapter;
    private AsyncTask taskLoading;
    private Context mContext;

    public ExercisesFragment() {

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
        View view = inflater.inflate(R.layout.fragment_tab_exercises, container, false);

        mActivity.setActionbarTitle(R.string.title_exercises);
        mListViewExercises = view.findViewById(R.id.listExercises);
        mListViewExercises.setVerticalScrollBarEnabled(false);

        mListViewExercises.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Has to be set before the push, since the detail fragment reads currentEx while
                // building its view.
                DataPool.getInstance().currentEx = mListExercises.get(position);
                ExerciseDetailFragment detailFragment = new ExerciseDetailFragment();
                mActivity.pushFragments("tab_exercise", detailFragment, true, true);

            }
        });

        loadListData();

        return view;
    }

    private void loadListData() {
        // A list this instance already loaded is shown at once.
        if (mListExercises != null) {
            adapter = new ExercisesAdapter(mActivity, mListExercises);
            mListViewExercises.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            if (taskLoading != null)
                taskLoading.cancel(true);

            taskLoading = new AsyncTask<String, String, String>() {

                @Override
                protected String doInBackground(String... params) {
                    mListExercises = SqliteManager.getInstance().getmTbExercise().getAllExercises();
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {
                    // A null result from the database leaves the list empty.
                    if (mListExercises != null) {
                        adapter = new ExercisesAdapter(mActivity, mListExercises);
                        mListViewExercises.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }

                }
            }.execute();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag right after showing the ad limits it to one per visit to a detail
        // screen.
        if (MyApplication.shoulShowFullAdd) {
            mActivity.showInterstitialAd();
            MyApplication.shoulShowFullAdd = false;
        }

        if (!Configs.isPro) {
            mActivity.showBanner(true);
        }

    }

}
