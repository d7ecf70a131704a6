/*
 * Handles the system back press for three different screens, choosing the behaviour by the action
 * code passed in with the activity. The activity is cast to the screen type that matches the code,
 * so the two must agree or the first back press throws ClassCastException. The callback starts
 * enabled, and only the two-factor branch ever disables it.
 */
package app.twofa;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.moremenu.dca.view.DCASymbolSelectorActivity;
import com.brabetix.streaming.twofa.view.TwoFaLoginPcActivity;

import app.session2.Session;
import app.tabs.BaseTabFragment;

public final class BackPressCallback extends OnBackPressedCallback {
    public final int action; // 0=TwoFaLoginPcActivity, 1=MainActivity, other=DCASymbolSelectorActivity
    public final FragmentActivity activity;

    public BackPressCallback(FragmentActivity activity, int action) {
        // Passing true makes the callback active as soon as it is added to a dispatcher.
        super(true);
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (action) {
            case 0: // TwoFaLoginPcActivity
                TwoFaLoginPcActivity twoFaActivity = (TwoFaLoginPcActivity) activity;
                if (!twoFaActivity.pageStack.isEmpty()) {
                    BaseTwoFaFragment baseFragment = twoFaActivity.pageStack.peek();
                    // While the success page is on top, the back press is consumed and nothing
                    // else happens.
                    if (baseFragment instanceof LoginPcSuccessFragment) {
                        return; // Don't pop success page
                    }
                }
                if (!twoFaActivity.pageStack.isEmpty()) {
                    twoFaActivity.pageStack.pop();
                }
                // Disabling first lets the re-dispatched press skip this callback and reach the
                // next handler; without it onBackPressed would call back into this method again.
                setEnabled(false);
                twoFaActivity.getOnBackPressedDispatcher().onBackPressed();
                break;

            case 1: // MainActivity
                MainActivity mainActivity = (MainActivity) activity;
                if (mainActivity.viewpager.getCurrentItem() == Session.getInstance().searchHistory.menuConfig.mainTabPosition &&
                    ((BaseTabFragment) mainActivity.getPageFragment(
                        Session.getInstance().searchHistory.menuConfig.mainTabPosition)).viewPager.getCurrentItem() == 0) {
                    mainActivity.moveTaskToBack(true);
                } else {
                    mainActivity.navigateTo(Session.getInstance().searchHistory.menuConfig.mainTabPosition, 0, false);
                }
                break;

            default: // DCASymbolSelectorActivity
                DCASymbolSelectorActivity dcaActivity = (DCASymbolSelectorActivity) activity;
                dcaActivity.setResult(Activity.RESULT_CANCELED);
                dcaActivity.finish();
                break;
        }
    }
}
