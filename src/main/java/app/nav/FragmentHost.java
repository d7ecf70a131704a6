package app.nav;

import app.twofa.BaseTwoFaFragment;

/**
 * What the PC-login pages ask of the activity that hosts them (TwoFaLoginPcActivity): show the
 * next page, step back, how many pages are open, and finish the flow.
 */
public interface FragmentHost {
    void navigateToPage(BaseTwoFaFragment fragment);

    void goBack();

    int getStackSize();

    void logout();

    void finishWithSuccess();
}
