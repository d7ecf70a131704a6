/*
 * Shows the non-intermission securities page in a web view, at the app host URL joined with the
 * path from the after-login settings. newInstance stores the tab and sub-tab indexes as arguments,
 * and the back action returns to the configured my-menu tab.
 */
package com.brabetix.streaming.mymenu;

import android.os.Bundle;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import app.analytics.AppSettings;
import com.brabetix.streaming.user.UserSession;

public class NonIntermissionSecuritiesFragment extends StandardWebViewFragment {

  private MainActivity mainActivity;

  public static NonIntermissionSecuritiesFragment newInstance(int tabIndex, int subtabIndex) {
    NonIntermissionSecuritiesFragment fragment = new NonIntermissionSecuritiesFragment();
    Bundle args = new Bundle();
    args.putInt("tabIndex", tabIndex);
    args.putInt("subtabIndex", subtabIndex);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void setupTitle() {
    // onBackClicked uses mainActivity, so setupTitle must have run before back is pressed.
    mainActivity = (MainActivity) getActivity();
    title.setText(getResources().getString(R.string.non_intermission_securities));
  }

  @Override
  public void loadContent() {
    AppSettings afterLoginMessage = UserSession.getInstance().afterLoginMessage;
    // The page address is the app host URL and the non-intermission path joined directly, with no
    // separator added.
    url = afterLoginMessage.getAppHostUrl() + afterLoginMessage.getNonIntermissionUrl();
    webView.loadUrl(url);
  }

  @Override
  protected void onBackClicked() {
    mainActivity.selectTab(UserSession.getInstance().customizeManager.getMymenuPosition(), 0, false);
  }

  @Override
  public String getScreenName() {
    return "NON_INTERMISSION_SECURITIES";
  }
}
