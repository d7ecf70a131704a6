/*
 * Supplies the two pages behind BuySellFragment's pager and chooses them by adapterMode. Mode 1
 * builds the derivative order page; mode 0, or any other value, builds the equity page. In both
 * modes position 1 is a BuySellFragment2. Titles come from three fixed arrays, picked by mode and
 * by the session's supportSbl flag. buildPage wraps createFragment and adds sharedArgs under
 * "shareAdapter" to each page's arguments.
 */
package app.buysell;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.session2.Session;
import app.tabs.TabPagerAdapter;
import com.brabetix.streaming.buysell.BuySellDerivFragment;

public final class BuySellPagerAdapter extends TabPagerAdapter {
    public final String[] buySellTitles;
    public final String[] buySellSblTitles;
    /**
     * Set by the owner right after construction: 1 for derivatives, anything else for equities. It
     * is read on every title and page request.
     */
    public int adapterMode;
    public final String[] longShortTitles;

    public BuySellPagerAdapter(FragmentManager fm) {
        super(fm);
        buySellTitles = new String[] {
            "Buy",
            "Sell",
            "Click"
        };
        buySellSblTitles = new String[] {
            "Buy",
            "Sell",
            "SBL",
            "Click"
        };
        longShortTitles = new String[] {
            "Long",
            "Short",
            "Click"
        };
    }

    @Override
    public final int getCount() {
        // Fixed at two for every mode, so the pager asks for pages 0 and 1 only, the two positions
        // createFragment builds.
        return 2;
    }

    /**
     * Mode 1 always uses Long/Short. Otherwise the session's supportSbl flag chooses between the SBL
     * and plain title sets.
     */
    @Override
    public final String getPageTitle(int position) {
        if (adapterMode == 1)
            return longShortTitles[position];
        else if (Session.getInstance().supportSbl)
            return buySellSblTitles[position];
        else
            return buySellTitles[position];
    }

    /**
     * Page 0 gets tabIndex from search history and a fixed subtabIndex of 0. The derivative page 0
     * is also stored in BuySellDerivFragment.current, replacing any earlier one. Positions other than
     * 0 and 1 yield null.
     */
    @Override
    public final Fragment createFragment(int position) {
        if (adapterMode == 1) {
            if (position == 0) {
                // tabIndex is read from the session's menu configuration when the page is created,
                // so later changes reach only pages built afterwards.
                final int tabIndex = Session.getInstance().searchHistory.menuConfig.morePosition;
                final int subtabIndex = 0;
                BuySellDerivFragment.current = new BuySellDerivFragment();
                final Bundle buySellDerivArgs = new Bundle();
                buySellDerivArgs.putInt("tabIndex", tabIndex);
                buySellDerivArgs.putInt("subtabIndex", subtabIndex);
                BuySellDerivFragment.current.setArguments(buySellDerivArgs);
                BuySellDerivFragment.current.setLongSide();
                return BuySellDerivFragment.current;
            }
            else if (position == 1)
                return BuySellFragment2.newInstance(Session.getInstance().searchHistory.menuConfig.morePosition);
            else
                return null;
        } else {
            if (position == 0) {
                final int tabIndex = Session.getInstance().searchHistory.menuConfig.morePosition;
                final int subtabIndex = 0;
                final BuySellEquityFragment buySellEquityFragment = new BuySellEquityFragment();
                final Bundle buySellEquityArgs = new Bundle();
                buySellEquityArgs.putInt("tabIndex", tabIndex);
                buySellEquityArgs.putInt("subtabIndex", subtabIndex);
                buySellEquityFragment.setArguments(buySellEquityArgs);
                return buySellEquityFragment;
            }
            else if (position == 1)
                return BuySellFragment2.newInstance(Session.getInstance().searchHistory.menuConfig.morePosition);
            else
                return null;
        } //stock mode
    }

    @Override
    public final Fragment buildPage(int position) {
        // createFragment returns null for any position other than 0 and 1, and the getArguments
        // call below would then throw. Callers must therefore keep within getCount.
        final Fragment f = createFragment(position);
        // Existing arguments are extended rather than replaced, so tabIndex and subtabIndex are
        // kept alongside shareAdapter.
        if (f.getArguments() != null) {
            f.getArguments().putParcelable("shareAdapter", sharedArgs);
        } else {
            final Bundle args = new Bundle();
            args.putParcelable("shareAdapter", sharedArgs);
            f.setArguments(args);
        }
        return f;
    }
}
