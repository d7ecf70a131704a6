/*
 * Web view screen for the auto-position disclaimer: newInstance packs the tab and subtab indices
 * into the arguments, and setupTitle sets the disclaimer title. loadPage builds the page URL from
 * the session's server host and the after-login settings, then loads it.
 */
package com.brabetix.streaming.mymenu;

import android.os.Bundle;

import com.brabetix.streaming.R;
import app.analytics.AppSettings;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.util.DeviceInfo;

public class AutoPositionDisclaimerFragment extends StandardWebViewFragment {

    public static AutoPositionDisclaimerFragment newInstance(int tabIndex, int subTabIndex) {
        AutoPositionDisclaimerFragment newFragment = new AutoPositionDisclaimerFragment();
        Bundle args = new Bundle();
        args.putInt("tabIndex", tabIndex);
        // The key is spelled subtabIndex with a lowercase t, and whatever reads these arguments
        // must use this exact key.
        args.putInt("subtabIndex", subTabIndex);
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    public final void setupTitle() {
        title.setText(R.string.title_disclaimer);
    }

    @Override
    public final void loadPage() {
        UserSession userSession = UserSession.getInstance();
        // afterLoginMessage must be non-null when loadPage runs, or building the URL throws.
        final AppSettings afterLoginMessage = UserSession.getInstance().afterLoginMessage;
        // The URL is the HTTPS prefix resource, then the server host, then the disclaimer path,
        // then a platform query; for host h and path /d it becomes prefix + "h/d?platform=" +
        // platform.
        url = getResources().getString(R.string.url_https)
                + userSession.systemServer.getHost()
                + afterLoginMessage.getAutoPositionDisclaimerUrl()
                + "?platform=" + DeviceInfo.getPlatform(getActivity());
        webView.loadUrl(url);
    }

    @Override
    protected final void setupWebView() {
        // super runs first so the base web view settings are in place before the zoom buttons are
        // turned off.
        super.setupWebView();
        webView.getSettings().setDisplayZoomControls(false);
    }

}
