/*
 * Shows the margin rate page in the shared web view screen. When asked to open my menu, it
 * switches the main activity to the my-menu tab. The page URL is built from an https prefix
 * string, the session server host and the page path from the session.
 */
package com.brabetix.streaming.mymenu;

import android.os.Bundle;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.user.UserSession;

public class MarginRateFragment extends StandardWebViewFragment {

    private MainActivity mainActivity;

    public static MarginRateFragment newInstance(int tabIndex, int subtabIndex){
        MarginRateFragment marginRateFragment = new MarginRateFragment();
        Bundle args = new Bundle();
        args.putInt("tabIndex", tabIndex);
        args.putInt("subtabIndex", subtabIndex);
        marginRateFragment.setArguments(args);
        return marginRateFragment;
    }

    @Override
    public final void updateTitle() {
        // mainActivity is set only here, so openMymenuTab relies on updateTitle having run first
        // and on the host activity being a MainActivity.
        mainActivity = (MainActivity)getActivity();
        title.setText(getResources().getString(R.string.margin_rate));
    }

    @Override
    public final void loadPage(){
        // The three parts are joined with no separator, so the prefix string and the path must
        // carry their own slashes.
        url = getResources().getString(R.string.url_https) + UserSession.getInstance().systemServer.getHost() +
                UserSession.getInstance().afterLoginMessage.getMarginContractUrl();
        webView.loadUrl(url);
    }

    @Override
    protected final void openMymenuTab() {
        int mymenuTabId = UserSession.getInstance().customizeManager.getMymenuPosition();
        // The session's customize manager chooses which tab index my menu sits at, and the sub-tab
        // is always the first.
        mainActivity.selectTab(mymenuTabId, 0, false);
    }

    @Override
    public final String getScreenName() {
        return "MARGIN_RATE";
    }
}
