/*
 * Web view screen for changing the password: newInstance stores the tab and subtab indices as
 * arguments, and the title comes from a string resource. loadPage opens the HTTPS prefix resource
 * joined to the password-change URL held in the after-login settings.
 */
package com.brabetix.streaming.mymenu;

import android.os.Bundle;

import com.brabetix.streaming.R;
import app.analytics.AppSettings;
import com.brabetix.streaming.user.UserSession;

public class ChangePasswordFragment extends StandardWebViewFragment {

    public static ChangePasswordFragment newInstance(int tabIndex, int subTabIndex) {
        ChangePasswordFragment newFragment = new ChangePasswordFragment();
        Bundle args = new Bundle();
        args.putInt("tabIndex", tabIndex);
        args.putInt("subtabIndex", subTabIndex);
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    public final void setupTitle() {
        title.setText(getResources().getString(R.string.change_password));
    }

    @Override
    public final void loadPage() {
        final AppSettings afterLoginMessage = UserSession.getInstance().afterLoginMessage;
        // The settings value follows the prefix directly, so it must include the host; a null
        // afterLoginMessage makes this line throw.
        url = getResources().getString(R.string.url_https) + afterLoginMessage.getChangePasswordWebViewUrl();
        webView.loadUrl(url);
    }

}
