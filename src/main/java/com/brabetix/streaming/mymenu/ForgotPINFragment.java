/*
 * Shows the forgot-PIN web page inside the shared web view screen and titles it with the
 * forgot-PIN string.
 */
package com.brabetix.streaming.mymenu;

import android.os.Bundle;

import com.brabetix.streaming.R;
import com.brabetix.streaming.user.UserSession;

public class ForgotPINFragment extends StandardWebViewFragment {

    public static ForgotPINFragment newInstance(int tabIndex, int subtabIndex){
        ForgotPINFragment forgotPINFragment = new ForgotPINFragment();
        Bundle args = new Bundle();
        args.putInt("tabIndex", tabIndex);
        args.putInt("subtabIndex", subtabIndex);
        forgotPINFragment.setArguments(args);
        return forgotPINFragment;
    }

    @Override
    public final void updateTitle() {
        title.setText(getResources().getString(R.string.forgot_pin));
    }

    @Override
    public final void loadPage() {
        // The broker id comes from the login info of the current session, so this needs a
        // logged-in session.
        String brokerId = UserSession.getInstance().userLoginInfo.brokerId;
        // The broker id is added as the only query parameter, so a session URL of ".../pin" and
        // broker "B1" gives ".../pin?brokerId=B1".
        url = UserSession.getInstance().afterLoginMessage.getForgotPinUrl() + "?brokerId=" + brokerId;
        webView.getSettings().setSupportZoom(false);
        webView.loadUrl(url);
    }

    @Override
    public final String getScreenName() {
        return "SETTINGS-FORGOT_PIN";
    }
}
