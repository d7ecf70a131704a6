/*
 * Shows the odd-lot page in a web view for the last selected symbol. loadContent refuses to build
 * the page without a live session, then builds the URL from the system host, the odd-lot path and
 * a txtSymbol parameter. Zoom is turned off after the base web-view setup, and the back action
 * returns to the my-menu tab.
 */
package com.brabetix.streaming.mymenu;

import android.net.Uri;
import android.os.Bundle;

import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.util.ClientInfoParams;

public class OddLotFragment extends StandardWebViewFragment {

  private MainActivity mainActivity;

  public static OddLotFragment newInstance(int tabIndex, int subtabIndex) {
    OddLotFragment fragment = new OddLotFragment();
    Bundle args = new Bundle();
    args.putInt("tabIndex", tabIndex);
    args.putInt("subtabIndex", subtabIndex);
    fragment.setArguments(args);
    return fragment;
  }


  @Override
  public void setupTitle() {
    // Cached here for onBackClicked, which needs setupTitle to have run first.
    mainActivity = (MainActivity) getActivity();
    title.setText(getResources().getString(R.string.odd_lot));
  }

  @Override
  public void loadContent() {
    // Throws IllegalStateException when the client connection has no session, so no page is
    // loaded.
    if (EventDispatcher.getClient().connection.getSession() == null) {
      throw new IllegalStateException("Pls login!");
    }
    ApiRequest apiRequest = new ClientInfoParams();
    apiRequest.url = "https://" + UserSession.getInstance().systemServer.getHost() + UserSession
        .getInstance().afterLoginMessage.getOddLotUrl();
    // The symbol is URI-encoded before it is put in the parameters.
    apiRequest.params.put("txtSymbol", Uri.encode(UserSession.getInstance().lastSelectedSymbol));
    // A timestamp in the tag makes each request tag distinct.
    apiRequest.tag = "oddlot." + System.currentTimeMillis();
    this.url = apiRequest.buildUrl();

    webView.loadUrl(this.url);
  }

  @Override
  protected void onBackClicked() {
    mainActivity.selectTab(UserSession.getInstance().customizeManager.getMymenuPosition(), 0, false);
  }

  @Override
  protected void configureWebView() {
    // The base configuration runs first, so these zoom settings override anything it set.
    super.configureWebView();
    webView.getSettings().setDisplayZoomControls(false);
    webView.getSettings().setSupportZoom(false);
  }

  @Override
  public String getScreenName() {
    return "ODD_LOT";
  }
}
