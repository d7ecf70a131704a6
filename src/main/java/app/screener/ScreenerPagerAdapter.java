/*
 * Two-page pager adapter for the screener screen: page 0 is a StockGridFragment titled Quick
 * Screener, and page 1 is a ScreenerListFragment titled My Screener. Both pages take the current
 * tab index from the session's menu config, plus their own subtab index. instantiateItem records
 * each live fragment whose type matches its position in holders, and destroyItem removes that
 * entry.
 */
package app.screener;

import android.view.ViewGroup;
import app.ui.ScreenerListFragment;
import app.ui.StockGridFragment;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.session2.Session;

import app.data.ActionListener;
import app.tabs.BaseFragment;
import app.tabs.TabPagerAdapter;

public final class ScreenerPagerAdapter extends TabPagerAdapter {
    public SparseArray<PageHolder> holders;

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        this.holders.remove(position);
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final String getPageTitle(int position) {
        return position == 0 ? "Quick Screener" : "My Screener";
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        SparseArray<PageHolder> sparseArray = this.holders;
        // A fragment is recorded only when its type matches its position; a mismatched fragment is
        // still returned but left out of holders.
        if (fragment instanceof StockGridFragment && position == 0) {
            sparseArray.put(position, new PageHolder((StockGridFragment) fragment));
            return fragment;
        }
        if (fragment instanceof ScreenerListFragment && position == 1) {
            ScreenerListFragment screenerListFragment = (ScreenerListFragment) fragment;
            sparseArray.put(position, new PageHolder(screenerListFragment));
        }
        return fragment;
    }

    @Override
    public final Fragment createFragment(int position) {
        if (position == 0) {
            // tabIndex is read from menuConfig.iconResourceId when the fragment is created, so
            // both pages share that value and differ only in subtabIndex, 0 here and 1 below.
            int currentTabIndex = Session.getInstance().searchHistory.menuConfig.iconResourceId;
            Fragment fragment = new StockGridFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("tabIndex", currentTabIndex);
            bundle.putInt("subtabIndex", 0);
            fragment.setArguments(bundle);
            return fragment;
        }
        int currentTabIndex = Session.getInstance().searchHistory.menuConfig.iconResourceId;
        Fragment fragment = new ScreenerListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tabIndex", currentTabIndex);
        bundle.putInt("subtabIndex", 1);
        fragment.setArguments(bundle);
        return fragment;
    }

    public ScreenerPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public final class PageHolder {
        public final BaseFragment fragment;

        public PageHolder(ActionListener actionListener) {
            // The ActionListener is cast to BaseFragment, so any fragment wrapped here must extend
            // BaseFragment.
            this.fragment = (BaseFragment) actionListener;
        }
    }
}
