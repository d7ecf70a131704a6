/*
 * Builds the 36 more-menu pages on demand, one fragment class per position from 0 to 35. Most
 * pages get a Bundle holding tabIndex, read from the session's menuConfig.iconResourceId when the
 * page is created, and subtabIndex, equal to the page's own position. Positions 0, 18, 27 and 28
 * get an empty Bundle instead. Position 2 is built by StreamingWebViewFragment.newInstance with
 * the session's webUrl. Every page title is empty.
 */
package app.settings;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.backtest.DcaOrderFragment;
import app.condition.ConditionPlaceOrderFragment;
import app.dalnetix.CondiSeosTabFragment;
import alert.criteria.AlertCriteriaFragment;
import alert.criteria.NotiReadMoreFragment;
import alert.criteria.NotificationFragment;
import alert.criteria.NotificationSettingsFragment;
import alert.criteria.StockSummaryCriteriaFragment;
import app.logout.LogoutConfirmFragment;
import app.menu2.StreamingWebViewFragment;
import app.pagemenu.PageMenuFragment;
import app.payoff.OptionInfoFragment;
import app.payoff.PayoffChartFragment2;
import app.ui.CriteriaEditFragment;
import app.ui.ScreenerDetailFragment;
import app.ui.ScreenerEditFragment;
import app.ui.StockScreenerFragment;
import app.session2.Session;
import app.tabs.TabPagerAdapter;

/**
 * Positions here are the indices other code passes to selectPage, so reordering cases shifts the
 * page behind every fixed index. The selectPage(30) calls in MoreMenuWebFragment are one example.
 */
public final class MoreMenuPagerAdapter extends TabPagerAdapter {
    public MoreMenuPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final int getCount() {
        // Must stay equal to MoreMenuFragment.offscreenPageLimit and must match the cases below.
        // Raising it without adding a case makes createFragment return null for the new positions.
        return 36;
    }

    @Override
    public final Fragment createFragment(int position) {
        // Read on each call, so a page created later sees the session value current at that
        // moment. MoreMenuWebFragment passes this same session value to the activity to find its
        // MoreMenuFragment.
        int tabIndex = Session.getInstance().searchHistory.menuConfig.iconResourceId;
        switch (position) {
            case 0:
                Fragment fragment = new PageMenuFragment();
                // Position 0 gets an empty Bundle, so any getInt for tabIndex or subtabIndex on it
                // returns the Bundle default of 0.
                fragment.setArguments(new Bundle());
                return fragment;
            // Case order does not matter to the switch: 3 appears before 1 here, yet each position
            // still maps to exactly one page.
            case 3:
                fragment = new NotificationFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("tabIndex", tabIndex);
                // subtabIndex is the switch position itself, so NotificationFragment receives 3
                // here and NotificationSettingsFragment receives 4 below.
                bundle.putInt("subtabIndex", position);
                fragment.setArguments(bundle);
                return fragment;
            case 1:
                fragment = new NewsFragment();
                bundle = new Bundle();
                bundle.putInt("tabIndex", tabIndex);
                bundle.putInt("subtabIndex", position);
                fragment.setArguments(bundle);
                return fragment;
            case 4:
                fragment = new NotificationSettingsFragment();
                bundle = new Bundle();
                bundle.putInt("tabIndex", tabIndex);
                bundle.putInt("subtabIndex", position);
                fragment.setArguments(bundle);
                return fragment;
            case 5:
                fragment = new AlertCriteriaFragment();
                bundle = new Bundle();
                bundle.putInt("tabIndex", tabIndex);
                bundle.putInt("subtabIndex", position);
                fragment.setArguments(bundle);
                return fragment;
            case 6:
                fragment = new StockSummaryCriteriaFragment();
                bundle = new Bundle();
                bundle.putInt("tabIndex", tabIndex);
                bundle.putInt("subtabIndex", position);
                fragment.setArguments(bundle);
                return fragment;
            case 7:
                fragment = new LogoutConfirmFragment();
                bundle = new Bundle();
                bundle.putInt("tabIndex", tabIndex);
                bundle.putInt("subtabIndex", position);
                fragment.setArguments(bundle);
                return fragment;
            case 8:
                // Positions 8 to 10 hold the PIN and password pages; each receives its own
                // position as subtabIndex, for example 8 for ChangePinPage.
                fragment = new ChangePinPage();
                bundle = new Bundle();
                bundle.putInt("tabIndex", tabIndex);
                bundle.putInt("subtabIndex", position);
                fragment.setArguments(bundle);
                return fragment;
            case 9:
                fragment = new ChangePasswordPage();
                bundle = new Bundle();
                bundle.putInt("tabIndex", tabIndex);
                bundle.putInt("subtabIndex", position);
                fragment.setArguments(bundle);
                return fragment;
            case 10:
                fragment = new ForgotPinPage();
                bundle = new Bundle();
                bundle.putInt("tabIndex", tabIndex);
                bundle.putInt("subtabIndex", position);
                fragment.setArguments(bundle);
                return fragment;
            case 2:
                // Position 2 skips the common Bundle pattern. The factory receives tabIndex, the
                // position 2 and the session webUrl as read at creation time. A webUrl assigned
                // afterwards is not passed to a page already created, and MoreMenuFragment keeps
                // created pages alive.
                return StreamingWebViewFragment.newInstance(tabIndex, position, Session.getInstance().searchHistory.webUrl);
            case 11:
                // This page receives tabIndex and subtabIndex like the others, but it finds its
                // MoreMenuFragment from the session value directly rather than from these
                // arguments.
                fragment = new MoreMenuWebFragment();
                bundle = new Bundle();
                bundle.putInt("tabIndex", tabIndex);
                bundle.putInt("subtabIndex", position);
                fragment.setArguments(bundle);
                return fragment;
            case 12:
                fragment = new MarginRatePage();
                bundle = new Bundle();
                bundle.putInt("tabIndex", tabIndex);
                bundle.putInt("subtabIndex", position);
                fragment.setArguments(bundle);
                return fragment;
            case 13:
                fragment = new OddLotFragment();
                bundle = new Bundle();
                bundle.putInt("tabIndex", tabIndex);
                bundle.putInt("subtabIndex", position);
                fragment.setArguments(bundle);
                return fragment;
            case 14:
                fragment = new SenseReadMorePage();
                bundle = new Bundle();
                bundle.putInt("tabIndex", tabIndex);
                bundle.putInt("subtabIndex", position);
                fragment.setArguments(bundle);
                return fragment;
            case 15:
                // Positions 15 to 17 and 19 hold the screener pages; 18, between them, is a DCA
                // order page with empty arguments.
                fragment = new StockScreenerFragment();
                bundle = new Bundle();
                bundle.putInt("tabIndex", tabIndex);
                bundle.putInt("subtabIndex", position);
                fragment.setArguments(bundle);
                return fragment;
            case 16:
                fragment = new ScreenerDetailFragment();
                bundle = new Bundle();
                bundle.putInt("tabIndex", tabIndex);
                bundle.putInt("subtabIndex", position);
                fragment.setArguments(bundle);
                return fragment;
            case 17:
                fragment = new ScreenerEditFragment();
                bundle = new Bundle();
                bundle.putInt("tabIndex", tabIndex);
                bundle.putInt("subtabIndex", position);
                fragment.setArguments(bundle);
                return fragment;
            case 18:
                fragment = new DcaOrderFragment();
                // Like position 0, the pages at 18, 27 and 28 get an empty Bundle, so tabIndex and
                // subtabIndex read as 0 on them.
                fragment.setArguments(new Bundle());
                return fragment;
            case 19:
                fragment = new CriteriaEditFragment();
                bundle = new Bundle();
                bundle.putInt("tabIndex", tabIndex);
                bundle.putInt("subtabIndex", position);
                fragment.setArguments(bundle);
                return fragment;
            case 20:
                fragment = new ConditionPlaceOrderFragment();
                bundle = new Bundle();
                bundle.putInt("tabIndex", tabIndex);
                bundle.putInt("subtabIndex", position);
                fragment.setArguments(bundle);
                return fragment;
            case 21:
                fragment = new CondiSeosTabFragment();
                bundle = new Bundle();
                bundle.putInt("tabIndex", tabIndex);
                bundle.putInt("subtabIndex", position);
                fragment.setArguments(bundle);
                return fragment;
            case 22:
                fragment = new NotiReadMoreFragment();
                bundle = new Bundle();
                bundle.putInt("tabIndex", tabIndex);
                bundle.putInt("subtabIndex", position);
                fragment.setArguments(bundle);
                return fragment;
            case 23:
                fragment = new EPaymentPage();
                bundle = new Bundle();
                bundle.putInt("tabIndex", tabIndex);
                bundle.putInt("subtabIndex", position);
                fragment.setArguments(bundle);
                return fragment;
            case 24:
                fragment = new DevicesManagementPage();
                bundle = new Bundle();
                bundle.putInt("tabIndex", tabIndex);
                bundle.putInt("subtabIndex", position);
                fragment.setArguments(bundle);
                return fragment;
            case 25:
                fragment = new NonIntermissionFragment();
                bundle = new Bundle();
                bundle.putInt("tabIndex", tabIndex);
                bundle.putInt("subtabIndex", position);
                fragment.setArguments(bundle);
                return fragment;
            case 26:
                fragment = new SurveillanceSecuritiesFragment();
                bundle = new Bundle();
                bundle.putInt("tabIndex", tabIndex);
                bundle.putInt("subtabIndex", position);
                fragment.setArguments(bundle);
                return fragment;
            case 27:
                fragment = new OptionInfoFragment();
                fragment.setArguments(new Bundle());
                return fragment;
            case 28:
                fragment = new PayoffChartFragment2();
                fragment.setArguments(new Bundle());
                return fragment;
            case 29:
                fragment = new OptionsWizardFragment();
                bundle = new Bundle();
                bundle.putInt("tabIndex", tabIndex);
                bundle.putInt("subtabIndex", position);
                fragment.setArguments(bundle);
                return fragment;
            case 30:
                // Position 30 is the order entry settings page, which opens the web page at 11.
                // MoreMenuWebFragment returns here from its back button and after navigating away.
                fragment = new OrderEntryFragment();
                bundle = new Bundle();
                bundle.putInt("tabIndex", tabIndex);
                bundle.putInt("subtabIndex", position);
                fragment.setArguments(bundle);
                return fragment;
            case 31:
                fragment = new StyleFragment();
                bundle = new Bundle();
                bundle.putInt("tabIndex", tabIndex);
                bundle.putInt("subtabIndex", position);
                fragment.setArguments(bundle);
                return fragment;
            case 32:
                fragment = new SecuritySettingsPage();
                bundle = new Bundle();
                bundle.putInt("tabIndex", tabIndex);
                bundle.putInt("subtabIndex", position);
                fragment.setArguments(bundle);
                return fragment;
            case 33:
                fragment = new BiometricLoginFragment();
                bundle = new Bundle();
                bundle.putInt("tabIndex", tabIndex);
                bundle.putInt("subtabIndex", position);
                fragment.setArguments(bundle);
                return fragment;
            case 34:
                fragment = new ShortSellPolicyPage();
                bundle = new Bundle();
                bundle.putInt("tabIndex", tabIndex);
                bundle.putInt("subtabIndex", position);
                fragment.setArguments(bundle);
                return fragment;
            case 35:
                // Position 35 is the highest case, one less than getCount. Adding a page means
                // adding a case at 36 and raising getCount and MoreMenuFragment.offscreenPageLimit
                // together.
                fragment = new OpenApiKeyManagementPage();
                bundle = new Bundle();
                bundle.putInt("tabIndex", tabIndex);
                bundle.putInt("subtabIndex", position);
                fragment.setArguments(bundle);
                return fragment;
        }
        // Reached for any position outside 0 to 35, such as -1 or 36; getCount keeps the pager
        // from requesting those.
        return null;
    }

    @Override
    public final String getPageTitle(int position) {
        // Every position gets an empty title, whatever fragment it holds.
        return "";
    }
}
