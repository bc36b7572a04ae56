/*
 * Runs one day's workout as a timed series of exercises loaded from the database. Each exercise
 * gets a get-ready countdown and then a play countdown, both driven by runnables that repost
 * themselves on mCustomHandler, while a second handler cycles the exercise's image frames. mState
 * decides what the play button does, and mOldState, saved by pause(), decides what onResume
 * restarts. Callers run killTimer before starting a new countdown so the old runnable stops. After
 * the last exercise the day is marked complete in the database and a completion screen is pushed.
 */
package fitness.iWorkout.fitnessworkout.plank.tab;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import fitness.iWorkout.fitnessworkout.plank.MyApplication;
import fitness.iWorkout.fitnessworkout.plank.R;
import fitness.iWorkout.fitnessworkout.plank.customview.BaseFragment;
import fitness.iWorkout.fitnessworkout.plank.customview.DonutProgress;
import fitness.iWorkout.fitnessworkout.plank.customview.MyCustomTextView;
import fitness.iWorkout.fitnessworkout.plank.databasehelper.SqliteManager;
import fitness.iWorkout.fitnessworkout.plank.model.Day;
import fitness.iWorkout.fitnessworkout.plank.utils.Configs;
import fitness.iWorkout.fitnessworkout.plank.utils.MyNotificationManager;

import java.util.ArrayList;
import java.util.List;

public class PlayFragment extends BaseFragment {
    /**
     * StatePause is entered only through pause(). Before the list loads, mState is null and the
     * play button does nothing.
     */
    private enum State {
        StateGetReady,      // Get ready progress
        StatePlaying,   // Displaying exercise's progress, animation
        StatePause      // Pause progress and animation
    }

    /**
     * Counters start one above the total because the first run fires at once and decrements. With
     * 11 and 10 the screen shows 10, 9, … 1, and play begins about 10 s later.
     */
    private int mNumOfSecondGetReady;
    private int mNumOfSecondPlay;
    /**
     * Totals divide the ring in integer math, progress = count * 100 / total, e.g. 7 * 100 / 30 =
     * 23.
     */
    private int mTotalSecondGetReady;
    private int mTotalSecondPlay;
    /**
     * Only the first get-ready after onCreate lasts 10 s. Later ones, including those after Back
     * or Next, use the level's 30 or 40 s.
     */
    private boolean mFirstTime;
    private int day_no;
    private int level;
    private List<Day> mListExercises;
    private int mCurrentExIndex;
    /**
     * Seconds between play ticks: 1 for exercise type 0, 2 for any other type.
     */
    private int mPlayTimeInterval;

    private Context mContext;

    private DonutProgress mProgress;
    private MyCustomTextView mExerciseNameTv;
    private MyCustomTextView mNextExerciseTv;
    private ImageView mImv;
    private AsyncTask taskLoading;
    private ImageView mBackBtn;
    private ImageView mPlayBtn;
    private ImageView mNextBtn;

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for the whole session; onDestroy clears the flag.
        getActivity().getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mActivity != null) {
            mContext = mActivity;
        } else {
            mContext = mBaseActivity;
        }
        mActivity.showTabbar(false);

        Bundle args = getArguments();
        // Missing keys default to 1. The title pads single digits, so day 5 reads "Day 05 OF 30"
        // and day 12 reads "Day 12 OF 30".
        day_no = args.getInt("day_no", 1);
        level = args.getInt("level", 1);
        mActivity.setActionbarTitle("Day " + (day_no < 10 ? "0" + day_no : day_no) + " OF 30");
        mFirstTime = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_play, container, false);

        mImv = view.findViewById(R.id.play_imv);
        mBackBtn = view.findViewById(R.id.play_previous_bt);
        mPlayBtn = view.findViewById(R.id.play_play_bt);
        mNextBtn = view.findViewById(R.id.play_forward_bt);
        mExerciseNameTv = view.findViewById(R.id.play_exerciseNameTv);
        mNextExerciseTv = view.findViewById(R.id.play_nextexcerciseTv);

        mProgress = view.findViewById(R.id.donut_progress);
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(MyApplication.scaleAnim);
                backButtonClick();
            }
        });
        mPlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(MyApplication.scaleAnim);
                playButtonClick();
            }
        });
        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(MyApplication.scaleAnim);
                nextButtonClick();
            }
        });
        // The list loads only after the views exist, because onPostExecute writes to them.
        loadListData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mActivity.setBackAction(true);
        mActivity.showTabbar(false);
        // The banner is shown only when Configs.isPro is false.
        if (!Configs.isPro) {
            mActivity.showBanner(true);
        }
        // mOldState is the state pause() saw when onPause ran, and it is null on the first resume.
        // A get-ready countdown restarts by itself. A running exercise stays stopped with the play
        // icon, and mState stays StatePause so a tap on play calls resume(). If the user had
        // already paused, neither branch runs.
        if (mOldState == State.StateGetReady) {
            resumeGetReady();
        }
        else if (mOldState == State.StatePlaying) {
            killTimer();
            changePlayButtonState(false);
        }
    }

    private void loadListData(){
        // Day 0 loads nothing, so mState stays null and no countdown ever starts.
        if (day_no == 0) {
            return;
        }
        taskLoading = new AsyncTask<String, String, String>(){
            @Override
            protected String doInBackground(String... params) {

                // The list is assigned on the background thread and read on the main thread, where
                // the Next button skips it while it is still null.
                mListExercises = SqliteManager.getInstance().getmTbDay().getListDailyExercises(day_no, level);

                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                // A null result leaves the screen idle. The index resets so the day opens on its
                // first exercise.
                if (mListExercises != null) {
                    mCurrentExIndex = 0;
                    setupForGetReady();
                }
            }
        }.execute();
    }



    private String rename(String name){
        String newName = name.toLowerCase().replace("&","and").replace(" ", "_");
        Log.i("Seven:  hehe", newName);
        return newName;
    }
    /**
     * Both timer setups reset the ring to 0 and show the starting counter in the phase's color:
     * blue for get-ready, the yellow color for play.
     */
    public void setupTimerViewForGetReady(int second) {
        mProgress.setProgress(0);
        mProgress.setTextColor(mContext.getResources().getColor(R.color.timer_color_blue));
        mProgress.setText(second+"");
    }

    public void setupTimerViewForPlay(int second) {
        mProgress.setProgress(0);
        mProgress.setTextColor(mContext.getResources().getColor(R.color.yerllow_color));
        mProgress.setText(second+"");
    }

    /**
     * Rebuilds the label, play counters, tick interval and frame list for mCurrentExIndex. It runs
     * at the start of both get-ready and play, so play always starts from the full count.
     */
    private void setupUIforCurrentEx() {
        Day currentEx = mListExercises.get(mCurrentExIndex);
        // Type 0 counts seconds, so countEx 30 reads "30 Secs " followed by the name; other types
        // show only the count and the name.
        mExerciseNameTv.setText(currentEx.countEx + (currentEx.exercise.type == 0 ? " Secs" : "") + " " + currentEx.exercise.name);
        mNumOfSecondPlay = currentEx.countEx + 1;
        mTotalSecondPlay = currentEx.countEx;
        setupTimerViewForPlay(mNumOfSecondPlay);
        mPlayTimeInterval = 2;
        if (currentEx.exercise.type == 0) {
            mPlayTimeInterval = 1;
        }
        // Get images then save them into list
        imageArray.clear();
        // Frames are drawables named imageName followed by 1 to imageCount. getIdentifier returns
        // 0 for a name that does not exist. Frame 0 is shown at once, so imageCount must be at
        // least 1.
        for (int i = 1; i <= currentEx.exercise.imageCount; i++) {
            int drawableResourceId = mContext.getResources().getIdentifier(currentEx.exercise.imageName + i, "drawable", MyApplication.getAppContext().getPackageName());
            imageArray.add(drawableResourceId);
        }
        mImv.setImageResource(imageArray.get(0));
    }

    /**
     * Created on the main thread, so both countdown runnables run there and can update views.
     */
    private Handler mCustomHandler = new Handler();
    private Runnable getReadyTimerThread = new Runnable() {

        @Override
        public void run() {
            // Beeps when the shown count drops to 3, 2 and 1. The run after the count reaches 1
            // ends get-ready and starts play.
            if (mNumOfSecondGetReady > 1) {
                mNumOfSecondGetReady--;
                mProgress.setText(mNumOfSecondGetReady+"");
                mProgress.setProgress(mNumOfSecondGetReady * 100 / mTotalSecondGetReady);
                // Make a sound based on number of gets ready
                if (mNumOfSecondGetReady < 4) {
                    playSound(mContext, "beep.mp3");
                }
                mCustomHandler.postDelayed(this, 1000);
            } else {
                killTimer();
                setupForPlay();
            }
        }
    };

    private Runnable playTimerThread = new Runnable() {

        @Override
        public void run() {
            // With countEx 30 and interval 1, the first run shows 30 with no tick, and each later
            // run ticks and then shows 29 down to 1. At 3, 2 and 1, time3, time2 and time1.mp3
            // start right after the tick and cut it off, because playSound stops the previous
            // player. The run after 1 ends the exercise.
            if (mNumOfSecondPlay > 1) {
                // Don't play tick.mp3 on the first run, while the counter is one above the total,
                // so that the start whistle is not cut off
                if(mNumOfSecondPlay != mTotalSecondPlay + 1) {
                    playSound(mContext, "tick.mp3");
                }

                mNumOfSecondPlay--;
                mProgress.setText(mNumOfSecondPlay+"");
                mProgress.setProgress(mNumOfSecondPlay * 100 / mTotalSecondPlay);
                // Setup text for next exercise
                if (mNumOfSecondPlay <= 3 && (mCurrentExIndex < mListExercises.size() - 1)) {
                    mNextExerciseTv.setText("NEXT: " + mListExercises.get(mCurrentExIndex + 1).exercise.name);
                }
                // Make a sound based on number of play
                if (mNumOfSecondPlay < 4) {
                    playSound(mContext, "time" + mNumOfSecondPlay + ".mp3");
                }
                // Any type other than 0 waits 2 s per count, so countEx 10 takes about 20 s.
                mCustomHandler.postDelayed(this, mPlayTimeInterval * 1000);
            } else {
                // Move on to the next exercise, or finish the day after the last one
                playSound(mContext, "whistleShort.mp3");
                killTimer();
                // After the last exercise the day is saved as done, and a completion screen
                // carrying day_no is pushed onto the workout tab.
                if (mCurrentExIndex < mListExercises.size() - 1) {
                    mCurrentExIndex++;
                    setupForGetReady();
                } else {
                    dayComplete();
                    CompleteFragment fragment = new CompleteFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("day_no", day_no);
                    fragment.setArguments(bundle);
                    mActivity.pushFragments("tab_workout", fragment, true, true);
                }
            }
        }
    };

    MediaPlayer mediaPlayer = null;
    /**
     * Plays one sound at a time: a new call stops and releases the previous player, cutting it
     * off. fileName is a path inside the app's assets.
     */
    public void playSound(Context context, String fileName) {
        if (mediaPlayer != null)
        {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor afd = context.getAssets().openFd(fileName);
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mediaPlayer.start();
    }

    /**
     * Stops both countdowns and the frame cycle without changing the counters or mState.
     */
    private void killTimer() {
        if (mCustomHandler != null) {
            mCustomHandler.removeCallbacks(getReadyTimerThread);
            mCustomHandler.removeCallbacks(playTimerThread);
            stopAnimation();
        }
    }

    /**
     * Back is disabled on the first exercise and Next on the last.
     */
    private void updateButtonState(){
        mBackBtn.setEnabled(mCurrentExIndex > 0);
        mNextBtn.setEnabled(mCurrentExIndex < mListExercises.size()-1);
    }
    /**
     * Back and Next restart at get-ready with the level's long countdown, since mFirstTime is
     * already false.
     */
    private void backButtonClick(){
        killTimer();
        if (mCurrentExIndex > 0) {
            mCurrentExIndex--;
            setupForGetReady();
        }
    }

    private void nextButtonClick(){
        killTimer();
        // The null check covers a tap before the list has loaded.
        if (mListExercises != null && mCurrentExIndex < mListExercises.size() - 1) {
            mCurrentExIndex++;
            setupForGetReady();
        }
    }

    private State mState;
    private State mOldState;
    /**
     * During get-ready, play skips the rest of the countdown and starts the exercise.
     */
    private void playButtonClick(){
        if (mState == State.StateGetReady) {
            killTimer();
            setupForPlay();
        }
        else if (mState == State.StatePlaying) {
            pause();
        }
        else if (mState == State.StatePause) {
            resume();
        }
    }

    private void setupForGetReady() {
        updateButtonState();
        setupUIforCurrentEx();

        if (mFirstTime) {
            mNumOfSecondGetReady = 11;
            mTotalSecondGetReady = 10;
            mFirstTime = false;
        } else {
            // Levels 1 to 4 get 30 s, and any other level gets 40 s.
            switch (level) {
                case 1:
                case 2:
                    mNumOfSecondGetReady = 31;
                    mTotalSecondGetReady = 30;
                    break;
                case 3:
                case 4:
                    mNumOfSecondGetReady = 31;
                    mTotalSecondGetReady = 30;
                    break;
                default:
                    mNumOfSecondGetReady = 41;
                    mTotalSecondGetReady = 40;
                    break;
            }
        }
        mNextExerciseTv.setText("GET READY");
        setupTimerViewForGetReady(mNumOfSecondGetReady);
        changePlayButtonState(false);

        mState = State.StateGetReady;
        // The announcement file is picked by the total: get_ready_10.mp3, get_ready_30.mp3 or
        // get_ready_40.mp3.
        playSound(mContext, "get_ready_" + mTotalSecondGetReady + ".mp3");
        // With zero delay the first tick runs on the next pass of the main loop and shows the
        // total.
        mCustomHandler.postDelayed(getReadyTimerThread, 0);
    }

    private void setupForPlay(){
        // Setup UI for playing
        mNextExerciseTv.setText("");
        setupUIforCurrentEx();

        // Stopping the timers here also covers callers that did not stop them first.
        killTimer();
        mState = State.StatePlaying;
        changePlayButtonState(true);
        playSound(mContext, "whistleLong.mp3");
        mCustomHandler.postDelayed(playTimerThread, 0);
        startAnimation();
    }

    // Callbacks
    private void pause() {
        killTimer();
        changePlayButtonState(false);
        mOldState = mState;
        mState = State.StatePause;
        stopAnimation();
    }

    /**
     * Continues the play countdown without rebuilding the exercise. It is called only from the
     * play button while in StatePause.
     */
    private void resume() {
        mState = State.StatePlaying;
        changePlayButtonState(true);
        mCustomHandler.postDelayed(playTimerThread, 0);
        startAnimation();
    }

    /**
     * Restarts get-ready from its saved counter without replaying the announcement.
     */
    private void resumeGetReady() {
        mCustomHandler.postDelayed(getReadyTimerThread, 0);
        changePlayButtonState(false);
        mState = State.StateGetReady;
    }

    // UI utils
    private void changePlayButtonState(boolean isPlaying){
        if (isPlaying) {
            mPlayBtn.setImageDrawable(mContext.getResources().getDrawable(mContext.getResources().getIdentifier("ic_pause_selected", "drawable", MyApplication.getAppContext().getPackageName())));
        }
        else {
            mPlayBtn.setImageDrawable(mContext.getResources().getDrawable(mContext.getResources().getIdentifier("ic_play_selected", "drawable", MyApplication.getAppContext().getPackageName())));
        }
    }

    /**
     * Writes status 1 for this day and level, then updates the notifications.
     */
    private void dayComplete() {
        SqliteManager.getInstance().getmTbDayLevel().updateStatusDayLevel(day_no, level, 1);
        MyNotificationManager.getInstant().updateForDailyExerciseComplete();
    }

    List<Integer> imageArray = new ArrayList<Integer>();
    final Handler handler = new Handler();
    /**
     * Cycles the exercise frames every 700 ms and wraps back to frame 0. imageIndex persists
     * between starts, and wraps before use when the current exercise has fewer frames. If an
     * exception occurs, the loop ends because the repost is skipped.
     */
    Runnable runnable = new Runnable() {
        int imageIndex = 0;
        public void run() {
            try {
                if (imageIndex > imageArray.size() - 1)
                    imageIndex = 0;
                mImv.setImageResource(imageArray.get(imageIndex));
                imageIndex++;
                handler.postDelayed(this, 700);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void stopAnimation(){
        if(handler != null){
            handler.removeCallbacks(runnable);
        }
    }
    /**
     * Removing the loop first stops a second copy from running, which would double the frame rate.
     */
    private void startAnimation(){
        stopAnimation();
        handler.postDelayed(runnable, 100);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // pause() stops both countdowns and the frame loop before the screen goes away.
        pause();
        // A list still loading is dropped, so no countdown starts on a destroyed screen, and the
        // last sound's player is released.
        if (taskLoading != null) taskLoading.cancel(false);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each time the fragment leaves the foreground it pauses, and onResume then uses mOldState
        // to decide what to restart.
        pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopAnimation();
    }
}
