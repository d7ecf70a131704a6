/*
 * Builds the pages of the realtime tab strip. The caller supplies the titles through the public
 * titles field, which must be set before the pager asks for the count or a title. Positions 0 to 4
 * map to the Sum, Watch, Quote, Bids and Ticker fragments. Each page gets two arguments: tabIndex,
 * the session's mainTabPosition as read when the page is created, and subtabIndex, equal to the
 * page's own position.
 */
package app.alert;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.quote.QuoteFragment;
import app.session2.Session;
import app.tabs.TabPagerAdapter;

public final class RealtimePagerAdapter extends TabPagerAdapter {
    /**
     * Stays null until assigned, so getCount and getPageTitle throw NullPointerException before
     * then. Its length decides how many positions createFragment is asked for.
     */
    public String[] titles;

    @Override
    public final int getCount() {
        return this.titles.length;
    }

    @Override
    public final String getPageTitle(int i) {
        // An index outside titles throws ArrayIndexOutOfBoundsException.
        return this.titles[i];
    }

    public RealtimePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public final Fragment createFragment(int i) {
        // Example: position 3 yields a BidsFragment with subtabIndex 3 and tabIndex from the
        // current menu config.
        if (i == 0) {
            int i2 = Session.getInstance().searchHistory.menuConfig.mainTabPosition;
            SumFragment sumFragment = new SumFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("tabIndex", i2);
            bundle.putInt("subtabIndex", i);
            sumFragment.setArguments(bundle);
            return sumFragment;
        } else if (i == 1) {
            int i3 = Session.getInstance().searchHistory.menuConfig.mainTabPosition;
            RealtimeWatchFragment realtimeWatchFragment = new RealtimeWatchFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putInt("tabIndex", i3);
            bundle2.putInt("subtabIndex", i);
            realtimeWatchFragment.setArguments(bundle2);
            return realtimeWatchFragment;
        } else if (i == 2) {
            int i4 = Session.getInstance().searchHistory.menuConfig.mainTabPosition;
            QuoteFragment quoteFragment = new QuoteFragment();
            Bundle bundle3 = new Bundle();
            bundle3.putInt("tabIndex", i4);
            bundle3.putInt("subtabIndex", i);
            quoteFragment.setArguments(bundle3);
            return quoteFragment;
        } else if (i == 3) {
            int i5 = Session.getInstance().searchHistory.menuConfig.mainTabPosition;
            BidsFragment bidsFragment = new BidsFragment();
            Bundle bundle4 = new Bundle();
            bundle4.putInt("tabIndex", i5);
            bundle4.putInt("subtabIndex", i);
            bidsFragment.setArguments(bundle4);
            return bidsFragment;
        } else if (i != 4) {
            return null;
        } else {
            int i6 = Session.getInstance().searchHistory.menuConfig.mainTabPosition;
            RealtimeTickerFragment realtimeTickerFragment = new RealtimeTickerFragment();
            Bundle bundle5 = new Bundle();
            bundle5.putInt("tabIndex", i6);
            bundle5.putInt("subtabIndex", i);
            realtimeTickerFragment.setArguments(bundle5);
            return realtimeTickerFragment;
        }
    }
}
