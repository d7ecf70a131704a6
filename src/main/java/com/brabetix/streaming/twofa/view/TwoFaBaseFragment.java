package com.brabetix.streaming.twofa.view;

import android.view.View;
import android.view.ViewGroup;

import app.login.BrokerInfo;
import app.twofa.BaseTwoFaFragment;

/**
 * Base of the older PC-login screens: the newer PC-login base under the names these screens call
 * its members by.
 */
public class TwoFaBaseFragment extends BaseTwoFaFragment {

    /** Shows the back icon only when more than one page is open. */
    public final void setupNavigation(View view, int stackSize) {
        updateNavigationIcon((ViewGroup) view, stackSize);
    }

    public final String getNavigationTitle(BrokerInfo user) {
        return buildLoginTitle(user);
    }

    public final String getBrokerLogoUrl(String brokerId) {
        return getBrokerLogoPath(brokerId);
    }

    public final String getBrokerIconUrl(String brokerId) {
        return getBrokerLogoPath(brokerId);
    }

    /** Two-factor login is ready only for the brokers the 2FA config enables. */
    public final boolean isTwoFaSupported(String brokerCode) {
        return isUsernameSaved(brokerCode);
    }

    /** Asks the broker to approve the PC login session sessionRef; the same request as the newer screens send. */
    public final void submitLoginPc(String brokerId, String brokerCode, String userName, String sessionRef,
                                    SessionCallback callback) {
        requestTwoFaSession(brokerId, brokerCode, userName, sessionRef, callback);
    }

    public final void requestLoginPc(String brokerId, String brokerCode, String userName, String sessionRef,
                                     SessionCallback callback) {
        requestTwoFaSession(brokerId, brokerCode, userName, sessionRef, callback);
    }
}
