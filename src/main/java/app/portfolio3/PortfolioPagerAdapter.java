/*
 * Supplies the portfolio sub-tab pages of a tab pager. Page count and page titles both come from
 * titles, which is null until a caller assigns it, so it must be set before the pager asks for
 * either. createFragment builds a PortfolioPortsFragment, a PortfolioOrderFragment or a
 * DealSumFragment for positions 0, 1 and 2, and returns null for any other position.
 */
package app.portfolio3;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.session2.Session;
import app.tabs.TabPagerAdapter;

public final class PortfolioPagerAdapter extends TabPagerAdapter {
    public String[] titles;

    public PortfolioPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public final int getCount() {
        return titles.length;
    }

    @Override
    public final String getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public final Fragment createFragment(int position) {
        if (position == 0) {
            // Every page gets tabIndex from the session menu config's menuNameId, and subtabIndex
            // equal to its position; for example, position 2 gets subtabIndex 2.
            int tabIndex = Session.getInstance().searchHistory.menuConfig.menuNameId;
            Fragment fragment = new PortfolioPortsFragment();
            Bundle args = new Bundle();
            args.putInt("tabIndex", tabIndex);
            args.putInt("subtabIndex", position);
            fragment.setArguments(args);
            return fragment;
        } else if (position == 1) {
            int tabIndex = Session.getInstance().searchHistory.menuConfig.menuNameId;
            Fragment fragment = new PortfolioOrderFragment();
            Bundle args = new Bundle();
            args.putInt("tabIndex", tabIndex);
            args.putInt("subtabIndex", position);
            fragment.setArguments(args);
            return fragment;
        } else if (position == 2) {
            int tabIndex = Session.getInstance().searchHistory.menuConfig.menuNameId;
            Fragment fragment = new DealSumFragment();
            Bundle args = new Bundle();
            args.putInt("tabIndex", tabIndex);
            args.putInt("subtabIndex", position);
            fragment.setArguments(args);
            return fragment;
        } else {
            return null;
        }
    }
}
