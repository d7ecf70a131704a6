package app.nav;

import app.twofa.ProgressFragment;

/**
 * What the 2FA pages ask of the activity that hosts them (TwoFaActivity): show the next page, step
 * back, and finish the flow with the outcome the login screen reads.
 */
public interface FragmentNavigator {
    void finishWithAction1();

    void finishWithAction3();

    void finishWithUrl(String url);

    void finishCancelled();

    void goBackUnhandled();

    void showSessionExpired();

    void logout();

    void navigateTo(ProgressFragment fragment);
}
