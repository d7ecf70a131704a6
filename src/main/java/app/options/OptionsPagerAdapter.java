/*
 * Pager adapter for two tabs, an options summary and a payoff chart, whose titles come from a
 * fixed array. Each created fragment receives the current menu config's icon resource id as
 * "tabIndex" and its own position as "subtabIndex".
 */
package app.options;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.payoff.OptionSummaryFragment;
import app.payoff.PayoffChartFragment;
import app.session2.Session;
import app.tabs.TabPagerAdapter;

public final class OptionsPagerAdapter extends TabPagerAdapter {

    public final String[] titles = {"Options Summary", "Payoff Chart"};

    public OptionsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final int getCount() {
        return titles.length;
    }

    @Override
    public final String getPageTitle(int position) {
        // A position outside 0 and 1 throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    @Override
    public final Fragment createFragment(int position) {
        int tabIndex;
        int subtabIndex;
        switch (position) {
            case 0:
                // The tab index is read from the session at creation time, not when the adapter is
                // built.
                tabIndex = Session.getInstance().searchHistory.menuConfig.iconResourceId;
                subtabIndex = 0;
                Fragment fragment = new OptionSummaryFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("tabIndex", tabIndex);
                bundle.putInt("subtabIndex", subtabIndex);
                fragment.setArguments(bundle);
                return fragment;
            case 1:
                tabIndex = Session.getInstance().searchHistory.menuConfig.iconResourceId;
                subtabIndex = 1;
                fragment = new PayoffChartFragment();
                bundle = new Bundle();
                bundle.putInt("tabIndex", tabIndex);
                bundle.putInt("subtabIndex", subtabIndex);
                fragment.setArguments(bundle);
                return fragment;
        }
        // Any position other than 0 or 1 yields no fragment.
        return null;
    }
}
