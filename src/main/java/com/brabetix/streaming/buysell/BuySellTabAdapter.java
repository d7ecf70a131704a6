package com.brabetix.streaming.buysell;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.buysell.BuySellFragment2;
import app.session2.Session;
import app.tabs.TabPagerAdapter;

/**
 * The two pages of BuySellFragment: the order form (marketType 0 equity, 1 derivatives) and the
 * click order page. The tab titles are set on the tab strip by BuySellFragment itself.
 */
public final class BuySellTabAdapter extends TabPagerAdapter {
    public final FragmentActivity activity;
    public int marketType;

    public BuySellTabAdapter(FragmentActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment createFragment(int position) {
        if (position == 1) {
            return BuySellFragment2.newInstance(Session.getInstance().searchHistory.menuConfig.morePosition);
        }
        if (position != 0) {
            return null;
        }
        if (marketType == 1) {
            BuySellDerivFragment.current = new BuySellDerivFragment();
            BuySellDerivFragment.current.setLongSide();
            return BuySellDerivFragment.current;
        }
        return new BuySellEquityFragment();
    }
}
