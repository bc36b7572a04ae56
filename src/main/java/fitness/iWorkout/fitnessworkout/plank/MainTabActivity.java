/*
 * Runs a four-tab screen in which each tab keeps its own back stack of fragments in mStacks, keyed
 * by the tab tag, and every tab shows its top fragment in the one shared container
 * R.id.tab_content. The tab-change listener sets mCurrentTab and shows that tab's top fragment,
 * creating the tab's root fragment the first time the tab is selected. pushFragments,
 * popFragments, popToRootFragment and poptoDailyPlanFragment change the current tab's stack and
 * then replace the container's fragment to match. A back press goes first to the top fragment's
 * onBackPressed, then pops within the tab, and at a tab's root ends the screen. Unless
 * Configs.isPro, onCreate also loads a banner and an interstitial ad, and showInterstitialAd shows
 * the interstitial only at fixed call counts.
 */
package fitness.iWorkout.fitnessworkout.plank;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import fitness.iWorkout.fitnessworkout.plank.customview.BaseFragment;
import fitness.iWorkout.fitnessworkout.plank.customview.MyCustomTextView;
import fitness.iWorkout.fitnessworkout.plank.tab.ExercisesFragment;
import fitness.iWorkout.fitnessworkout.plank.tab.MoreFragment;
import fitness.iWorkout.fitnessworkout.plank.tab.SettingsFragment;
import fitness.iWorkout.fitnessworkout.plank.tab.WorkoutFragment;
import fitness.iWorkout.fitnessworkout.plank.utils.Configs;

import java.util.HashMap;
import java.util.Stack;

public class MainTabActivity extends BaseActivity {

  /**
   * Tab tags serve as both the TabHost tab ids and the keys of mStacks; onTabChanged compares its
   * tabId argument against them to pick the root fragment.
   */
  public static final String TAB_WORKOUT = "tab_workout";
  public static final String TAB_EXERCISE = "tab_exercise";
  public static final String TAB_SETTING = "tab_setting";
  public static final String TAB_MORE = "tab_more";

  /**
   * Positions passed to initTab and setCurrentTab; initializeTabs adds the tabs in this order, so
   * each index matches the tab's position in the TabHost.
   */
  public static final int TAB_INDEX_WORKOUT = 0;
  public static final int TAB_INDEX_EXERCISE = 1;
  public static final int TAB_INDEX_SETTING = 2;
  public static final int TAB_INDEX_MORE = 3;

  private static MainTabActivity instant;

  /**
   * One stack per tab tag. Element 0 is the tab's root fragment and the last element is the
   * fragment on screen.
   */
  private HashMap<String, Stack<Fragment>> mStacks;
  /**
   * Tag of the selected tab, set only by the tab-change listener; all pop, back and result
   * handling acts on this tab's stack.
   */
  private String mCurrentTab;
  private TabHost mTabHost;
  private FrameLayout mBannerView;
  private AdView mAdView;
  /**
   * Created only when Configs.isPro is false; both show methods return early in pro mode before
   * they use it.
   */
  InterstitialAd mInterstitialAd;
  private boolean isFirstTime = true;

  /**
   * Each call builds a fresh request; it runs once at setup and again after every close, so a new
   * ad is loading for the next show.
   */
  private void requestNewInterstitial() {
    AdRequest adRequest = new AdRequest.Builder().build();
    mInterstitialAd.loadAd(adRequest);
  }

  public static MainTabActivity getInstant() {
    return instant;
  }

  public MainTabActivity() {
    super(R.string.workout_title);
    // Each construction overwrites the static instance, so getInstant() returns the most recently
    // created activity, or null before the first one and once it is destroyed.
    instant = this;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.main_tab_activity);
    setActionBarHidden(false);

    // The stacks are created before the listener is registered and the tabs are added, because
    // onTabChanged looks up mStacks by tag.
    mStacks = new HashMap<String, Stack<Fragment>>();
    mStacks.put(TAB_WORKOUT, new Stack<Fragment>());
    mStacks.put(TAB_EXERCISE, new Stack<Fragment>());
    mStacks.put(TAB_SETTING, new Stack<Fragment>());
    mStacks.put(TAB_MORE, new Stack<Fragment>());

    mTabHost = findViewById(android.R.id.tabhost);

    mBannerView = findViewById(R.id.bannerView);
    mTabHost.setOnTabChangedListener(listener);
    mTabHost.setup();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      mTabHost.getTabWidget().setDividerDrawable(null);
    }
    initializeTabs();

    // Ads are set up only for the non-pro build; in pro mode mAdView and mInterstitialAd are never
    // assigned.
    if (!Configs.isPro) {
      MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));
      //add banner
      mAdView = findViewById(R.id.adView);
      AdRequest adRequest = new AdRequest.Builder().build();
      mAdView.loadAd(adRequest);
      mAdView.setAdListener(new AdListener() {
        @Override
        public void onAdLoaded() {
          super.onAdLoaded();
          // The banner container is shown only once an ad has loaded and is hidden again when
          // loading fails.
          mBannerView.setVisibility(View.VISIBLE);
          Log.i("Seven", "onAdLoaded: ");
        }

        @Override
        public void onAdFailedToLoad(int i) {
          super.onAdFailedToLoad(i);
          mBannerView.setVisibility(View.GONE);
          Log.i("Seven", "onAdFailedToLoad: i");
        }
      });

      //add full ad
      mInterstitialAd = new InterstitialAd(this);
      mInterstitialAd.setAdUnitId(getResources().getString(R.string.full_ad_unit_id));
      requestNewInterstitial();
      mInterstitialAd.setAdListener(new AdListener() {
        @Override
        public void onAdClosed() {
          // A shown interstitial cannot be shown again, so a new one is requested as soon as the
          // user closes it.
          requestNewInterstitial();
        }

        @Override
        public void onAdLoaded() {
          super.onAdLoaded();

        }
      });
    }

  }

  /**
   * Unlike showInterstitialAd, this ignores the view counter and shows the ad whenever one is
   * loaded.
   */
  public void showInterstitialAdImmediately() {
    if (Configs.isPro) return;

    if (mInterstitialAd.isLoaded()) {
      mInterstitialAd.show();
    }
  }

  /**
   * Counts calls to showInterstitialAd over the life of this activity; it is never reset, and it
   * only goes back down when a due ad was not ready.
   */
  private int numberViewed = 0;
  public void showInterstitialAd() {
    numberViewed++;
    if (Configs.isPro) return;

    // Example: the first call makes the count 1 and shows nothing; the second makes it 2, which is
    // listed, so the ad shows if loaded, otherwise the count drops back to 1 and the next call
    // tries again at 2. Past 50, no count matches and no ad shows.
    if (numberViewed == 2 || numberViewed == 5 || numberViewed == 9 || numberViewed == 11
         || numberViewed == 16 || numberViewed == 19 || numberViewed == 22 || numberViewed == 26
        || numberViewed == 30 || numberViewed == 33 || numberViewed == 37 || numberViewed == 40
        || numberViewed == 43 || numberViewed == 47 || numberViewed == 50) {
      if (mInterstitialAd.isLoaded()) {

        mInterstitialAd.show();
      } else {
        // retry on the next view
        numberViewed--;
      }
    }
  }

  /**
   * GONE removes the tab bar from the layout rather than leaving an empty gap.
   */
  public void showTabbar(boolean show) {
    if (show) {
      mTabHost.getTabWidget().setVisibility(View.VISIBLE);
    } else {
      mTabHost.getTabWidget().setVisibility(View.GONE);
    }
  }

  TabHost.OnTabChangeListener listener = new TabHost.OnTabChangeListener() {

    @Override
    public void onTabChanged(String tabId) {
      mCurrentTab = tabId;

      // An empty stack means the tab has never been shown, so its root fragment is created and
      // pushed; otherwise the existing top fragment is shown again without being pushed a second
      // time.
      if (mStacks.get(tabId).size() == 0) {

        if (tabId.equals(TAB_WORKOUT)) {
          pushFragments(tabId, new WorkoutFragment(), false, true);
        } else if (tabId.equals(TAB_EXERCISE)) {
          pushFragments(tabId, new ExercisesFragment(), false, true);
        } else if (tabId.equals(TAB_SETTING)) {
          pushFragments(tabId, new SettingsFragment(), false, true);

        } else if (tabId.equals(TAB_MORE)) {
          pushFragments(tabId, new MoreFragment(), false, true);
        }

      } else {
        pushFragments(tabId, mStacks.get(tabId).lastElement(), false, false);
      }
    }
  };

  @Override
  protected void onResume() {
    super.onResume();

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (instant == this) instant = null;
  }

  /**
   * Builds the custom indicator view for one tab, an icon above a label, from item_tab_layout.
   */
  private View createTabView(int drawableId, int labelId) {
    View view = LayoutInflater.from(this).inflate(R.layout.item_tab_layout, null);
    ImageView icon = view.findViewById(R.id.icon_tab);
    icon.setImageDrawable(getResources().getDrawable(drawableId));
    MyCustomTextView text = view.findViewById(R.id.title_tab);
    text.setText(labelId);
    return view;
  }

  public void initializeTabs() {
    initTab(TAB_INDEX_WORKOUT);
    initTab(TAB_INDEX_EXERCISE);
    initTab(TAB_INDEX_SETTING);
    initTab(TAB_INDEX_MORE);
  }

  /**
   * Returns the top of the workout stack only when it is a WorkoutFragment, otherwise null. The
   * stack must not be empty, since it reads index size - 1.
   */
  public WorkoutFragment getWorkoutFragment() {
    WorkoutFragment ret = null;

    Stack<Fragment> listFragment = mStacks.get(TAB_WORKOUT);
    Fragment frag = listFragment.get(listFragment.size() - 1);
    if (frag != null && frag instanceof WorkoutFragment) {
      ret = (WorkoutFragment)frag;
    }

    return ret;
  }

  public SettingsFragment getSettingsFragment() {
    SettingsFragment ret = null;

    Stack<Fragment> listFragment = mStacks.get(TAB_SETTING);
    Fragment frag = listFragment.get(listFragment.size() - 1);
    if (frag != null && frag instanceof SettingsFragment) {
      ret = (SettingsFragment)frag;
    }

    return ret;
  }

  /**
   * The cast is unchecked, so the top of the exercise stack must be an ExercisesFragment and the
   * stack must not be empty.
   */
  public ExercisesFragment getExercisesFragment() {
    ExercisesFragment ret = null;

    Stack<Fragment> listFragment = mStacks.get(TAB_EXERCISE);
    Fragment frag = listFragment.get(listFragment.size() - 1);
    ret = (ExercisesFragment)frag;

    return ret;
  }

  /**
   * The drawable, label and tag start with the workout values, so an index outside 0 to 3 adds
   * another workout tab.
   */
  private void initTab(int index) {
    TabHost.TabSpec tabSpec = null;
    String tagTab = TAB_WORKOUT;
    int drawableId = R.drawable.ic_tab_workout;
    int labelId = R.string.workout;

    switch (index) {
      case TAB_INDEX_WORKOUT:
        drawableId = R.drawable.ic_tab_workout;
        labelId = R.string.workout;
        tagTab = TAB_WORKOUT;
        break;
      case TAB_INDEX_EXERCISE:
        drawableId = R.drawable.ic_tab_exercise;
        labelId = R.string.exercises;
        tagTab = TAB_EXERCISE;
        break;
      case TAB_INDEX_SETTING:
        drawableId = R.drawable.ic_tab_settings;
        labelId = R.string.settings;
        tagTab = TAB_SETTING;
        break;
      case TAB_INDEX_MORE:
        drawableId = R.drawable.ic_tab_info;
        labelId = R.string.more;
        tagTab = TAB_MORE;
        break;

    }

    tabSpec = mTabHost.newTabSpec(tagTab);
    // Every tab returns the same container view, so switching tabs shows no separate content; what
    // appears is whatever fragment pushFragments last put into R.id.tab_content.
    tabSpec.setContent(new TabHost.TabContentFactory() {

      @Override
      public View createTabContent(String tag) {
        return findViewById(R.id.tab_content);
      }
    });

    View view = createTabView(drawableId, labelId);
    tabSpec.setIndicator(view);
    mTabHost.addTab(tabSpec);
  }

  public void setCurrentTab(int index) {
    mTabHost.setCurrentTab(index);
  }

  /**
   * tag must be one of the four tab tags or the stack lookup returns null. shouldAdd is false when
   * an already stacked fragment is shown again. The replace is committed, not run at once.
   */
  public void pushFragments(String tag, Fragment fragment, boolean shouldAnimate,
      boolean shouldAdd) {

    if (shouldAdd) {
      mStacks.get(tag).push(fragment);
    }

    FragmentManager manager = getSupportFragmentManager();
    FragmentTransaction ft = manager.beginTransaction();
    if (shouldAnimate) {
      ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
    }
    ft.replace(R.id.tab_content, fragment);
    ft.commit();
  }

  /**
   * Needs at least two fragments in the current tab's stack. The fragment to show is read before
   * the pop, because afterwards it becomes the top.
   */
  public void popFragments() {
    // pop current fragment, show the previous fragment in the same tab's stack
    /*
     * Select the second last fragment in current tab's stack.. which will be shown after the fragment
     * transaction given below
     */
    Fragment fragment = mStacks.get(mCurrentTab).elementAt(mStacks.get(mCurrentTab).size() - 2);

    mStacks.get(mCurrentTab).pop();

    /**
     * pushing fragment
     */
    FragmentManager manager = getSupportFragmentManager();
    FragmentTransaction ft = manager.beginTransaction();
    // The slide directions are the reverse of a push, so going back slides the previous fragment
    // in from the left.
    ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
    ft.replace(R.id.tab_content, fragment);
    ft.commit();
  }

  public void popToRootFragment() {
    // Needs a non-empty stack. The bottom fragment of the current tab is the one displayed, and
    // every fragment above it is popped.
    Fragment fragment = mStacks.get(mCurrentTab).elementAt(0);

    while (mStacks.get(mCurrentTab).size() > 1) mStacks.get(mCurrentTab).pop();

    /**
     * pushing fragment
     */
    FragmentManager manager = getSupportFragmentManager();
    FragmentTransaction ft = manager.beginTransaction();
    ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
    ft.replace(R.id.tab_content, fragment);
    ft.commit();
  }

  public void poptoDailyPlanFragment() {
    // Needs at least two entries in the current tab's stack, since it reads index 1 and pops
    // every fragment above it.
    Fragment fragment = mStacks.get(mCurrentTab).elementAt(1);
    while (mStacks.get(mCurrentTab).size() > 2) mStacks.get(mCurrentTab).pop();
    /**
     * pushing fragment
     */
    FragmentManager manager = getSupportFragmentManager();
    FragmentTransaction ft = manager.beginTransaction();
    ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
    ft.replace(R.id.tab_content, fragment);
    ft.commit();
  }

  /**
   * The base class handles the click first; then the top fragment may consume it. Otherwise a tab
   * at its root falls back to the base class's onBackPressed, not this class's exit dialog, and a
   * deeper tab pops one level.
   */
  @Override
  protected void onBackClick() {

    super.onBackClick();
    BaseFragment topFrag = (BaseFragment)mStacks.get(mCurrentTab).lastElement();
    if (topFrag.onBackPressed()) return;
    if (mStacks.get(mCurrentTab).size() == 1) {
      super.onBackPressed();
    } else {
      popFragments();
    }
  }

  /**
   * If the top fragment does not consume the press, a tab at its root asks whether to open the
   * store page or exit, and a deeper tab pops one level.
   */
  @Override
  public void onBackPressed() {
    BaseFragment topFrag = (BaseFragment)mStacks.get(mCurrentTab).lastElement();
    if (topFrag.onBackPressed()) return;
    if (mStacks.get(mCurrentTab).size() == 1) {
      AlertDialog.Builder exit = new AlertDialog.Builder(this);
      exit.setTitle(getResources().getString(R.string.app_name))
          .setMessage("Do you want to try another best our apps?").setPositiveButton("OK", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          String link = "https://play.google.com/store/apps/developer?id=ExampleStudio";
          Intent sharingIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
          try {
            startActivity(sharingIntent);
          } catch (ActivityNotFoundException activityNotFoundException) {
            Toast.makeText(MainTabActivity.this,
                "you_don_t_have_google_play_installed_or_internet_connection", Toast.LENGTH_LONG)
                .show();
          }
        }
      }).setNegativeButton("Exit", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          // Exit finishes this activity; the OK button instead opens the link and leaves the
          // activity running.
          finish();
        }
      });
      exit.create();
      exit.show();
    } else {
      popFragments();
    }
  }

  /**
   * Results are forwarded only to the top fragment of the current tab, and only when its stack is
   * not empty.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (mStacks.get(mCurrentTab).size() != 0) {
      mStacks.get(mCurrentTab).lastElement().onActivityResult(requestCode, resultCode, data);
    }
  }

  public void showBanner(Boolean appear) {}
}
