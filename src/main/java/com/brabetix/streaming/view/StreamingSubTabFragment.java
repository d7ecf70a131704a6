/*
 * Base for tab fragments. It merges lifecycle callbacks, the fragment's own visibility hint and
 * its parent's hint into a single started or stopped state held in fragmentStarted. onResume and
 * setUserVisibleHint call onFragmentResume, which notifies MainActivity with an orientation flag.
 * If the fragment is not yet started, it also schedules a delayed check that runs doResumeFragment
 * and marks the fragment started. onPause and loss of visibility call pauseFragment, which runs
 * doLeaveFragment only if the fragment was started. doResumeFragment reapplies the theme and
 * reports the page, and small overridable hooks tune the analytics and orientation behaviour.
 */
package com.brabetix.streaming.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.brabetix.r2d2.R2d2Client;
import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.analytics.AnalyticsReporter;
import com.brabetix.streaming.analytics.AnalyticsTrackable;
import com.brabetix.streaming.analytics.SensePageTracker;
import com.brabetix.r2d2.message.SenseTrackingHelper;
import app.event.BooleanEvent;
import com.brabetix.streaming.popupactivity.SymbolSelectorActivity;
import com.brabetix.streaming.theme.ThemeColorManager;

import java.util.List;
import java.util.Map;

public abstract class StreamingSubTabFragment extends Fragment implements AnalyticsTrackable {

  private R2d2Client eventLogger = EventDispatcher.getClient();
  /**
   * True from a completed scheduled resume until the next pauseFragment.
   */
  protected boolean fragmentStarted;
  /**
   * Returned by getUserVisibleHint and starts false, so onResume resumes nothing until
   * setUserVisibleHint(true) has been called.
   */
  private boolean userVisibleHintValue;

  public void doLeaveFragment() {
    getFragmentTag();
  }

  public void doResumeFragment() {
    ThemeColorManager.reapplyTheme();
    trackPage();
  }

  /**
   * isTrackable defaults to true, so subclasses that do not override it report to the page tracker
   * and send their screen name, which is null by default.
   */
  protected final void trackPage() {
    if (isTrackable()) {
      SensePageTracker.getInstance().track(this, true);
      AnalyticsReporter.trackScreen(getActivity(), getAnalyticsScreenName());
    }
  }

  /**
   * Set by a screen that runs its resume sequence again on purpose (a retry) rather than on a
   * visibility change.
   */
  protected boolean isForceResume;

  /**
   * Tracks the page of a tab group that the user moved to, under the given screen name, when this
   * fragment is trackable.
   */
  protected final void trackTabGroupEvent(String screenName) {
    if (isTrackable()) {
      AnalyticsReporter.trackScreen(getActivity(), screenName);
    }
  }

  public String getFragmentTag() {
    return getClass().getName() + "[" + getId() + "]";
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    userVisibleHintValue = isVisibleToUser;
    String name = getFragmentTag();
      new StringBuilder("setUserVisibleHint: ").append(isVisibleToUser).append(" getParentUserVisibleHint(): ").append(isParentVisible());
    // Resumes only when this fragment's hint, the parent's hint and the resumed state all hold;
    // otherwise it pauses, which does nothing unless the fragment was started.
    if (isVisibleToUser && isParentVisible() && isResumed()) {
      onFragmentResume();
    } else {
      pauseFragment();
    }
  }

  @Override
  public boolean getUserVisibleHint() {
    // The framework value is discarded; the field is what callers see.
    super.getUserVisibleHint();
    return userVisibleHintValue;
  }

  @Override
  public void onResume() {
    String name = getFragmentTag();
    super.onResume();
    name = getFragmentTag();
      new StringBuilder("getUserVisibleHint: ").append(getUserVisibleHint()).append(", getParentUserVisibleHint: ").append(isParentVisible());
    if (getUserVisibleHint() && isParentVisible()) {
      onFragmentResume();
    }
  }

  @Override
  public void onPause() {
    String name = getFragmentTag();
    pauseFragment();
    super.onPause();
  }

  /**
   * Both branches post a BooleanEvent carrying shouldCheckOrientation, so the host must be
   * MainActivity or the cast throws. Only an unstarted fragment schedules the resume check.
   */
  public final void onFragmentResume() {
    String name = getFragmentTag();
    new StringBuilder("Check if Fragment Resume: ").append(fragmentStarted);
    if (!fragmentStarted) {
      name = getFragmentTag();
      new StringBuilder("do On Resume Check Orientation: ").append(shouldCheckOrientation());

      ((MainActivity) getActivity()).onEventMainThread(new BooleanEvent(shouldCheckOrientation()));
      scheduleResumeCheck();
    } else {
      name = getFragmentTag();
      new StringBuilder("do On Resume Check Orientation2: ").append(shouldCheckOrientation());
      ((MainActivity) getActivity()).onEventMainThread(new BooleanEvent(shouldCheckOrientation()));
      fragmentStarted = true;
    }
  }

  protected void scheduleResumeCheck() {
    // Runs 100 ms later on the main thread and checks every condition again, since visibility or
    // lifecycle may change meanwhile. If several checks are queued, fragmentStarted lets only the
    // first one resume.
    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
      @Override
      public void run() {
        // Only resume when the parent main tab is on its first page
        int mainTab = 0;
        if(getParentFragment() != null && getParentFragment() instanceof StreamingMainTabFragment) {
          mainTab =  ((StreamingMainTabFragment) getParentFragment()).currentTabIndex;
        }
        // mainTab stays 0 when the parent is not a StreamingMainTabFragment, so only a main-tab
        // parent showing another page blocks the resume.
        if (getUserVisibleHint() && isParentVisible() && isResumed() && !fragmentStarted && mainTab == 0) {
          long startTime = System.currentTimeMillis();
          doResumeFragment();
          fragmentStarted = true;
          long endTime = System.currentTimeMillis();
          getFragmentTag();
          new StringBuilder("doResumeFragment in ").append(endTime - startTime).append(" ms.");
        }
      }
    }, 100);
  }

  @Override
  public Map<String, String> getAnalyticsParams() {
    if (shouldTrackAnalytics()) {
      return SenseTrackingHelper.buildAccountInfo();
    } else {
      return null;
    }
  }

  /**
   * A no-op when not started, so repeated pauses call doLeaveFragment at most once per started
   * period.
   */
  public final void pauseFragment() {
    String name = getFragmentTag();
      new StringBuilder("doOnPauseFragment Check if Fragment Resume: ").append(fragmentStarted);
    if (fragmentStarted) {
      long startTime = System.currentTimeMillis();
      doLeaveFragment();
      fragmentStarted = false;
      long endTime = System.currentTimeMillis();
      name = getFragmentTag();
      new StringBuilder("doLeaveFragment in ").append(endTime - startTime).append(" ms.");
    }
  }

  public final boolean isFragmentStarted() {
    return fragmentStarted;
  }

  /**
   * A fragment with no parent counts as visible.
   */
  public final boolean isParentVisible() {
    if(getParentFragment() != null) {
      return getParentFragment().getUserVisibleHint();
    }
    return true;
  }

  public void openSymbolSelector() {
    Intent intent = new Intent(getActivity(), SymbolSelectorActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
    getActivity().startActivity(intent);
  }

  /**
   * Needs an attached activity, since getActivity is dereferenced.
   */
  public final void hideKeyboard2(EditText edittext) {
    InputMethodManager imm =
        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
    }
    edittext.clearFocus();
  }

  public boolean isAnalyticsEnabled() {
    return false;
  }

  @Override
  public List<String> getAnalyticsCustomKeys() {
    return null;
  }

  public void onPageChanged(int position, int offset) {}

  public boolean shouldTrackAnalytics() {
    return false;
  }

  public String getAnalyticsScreenName() {
    return null;
  }

  /**
   * Defaults to true; the value is sent to MainActivity on every onFragmentResume.
   */
  public boolean shouldCheckOrientation() {
    return true;
  }

  protected boolean isTrackable() {
    return true;
  }

  @Override
  public String getAnalyticsType() {
    return "OTHER";
  }

  /**
   * The name page tracking reports for this page; null, so nothing is reported, unless a page
   * gives one.
   */
  public String getPageName() {
    return null;
  }

  @Override
  public String getName() {
    return getPageName();
  }
}
