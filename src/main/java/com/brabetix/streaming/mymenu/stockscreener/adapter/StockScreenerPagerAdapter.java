package com.brabetix.streaming.mymenu.stockscreener.adapter;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.tabs.TabPagerAdapter;

import com.brabetix.streaming.moremenu.stockscreener.view.MyScreenerListFragment;
import com.brabetix.streaming.moremenu.stockscreener.view.QuickScreenerFragment;
import com.brabetix.streaming.mymenu.stockscreener.utils.ScreenerSessionState;

import ib.ScreenerCache;
import screener.ScreenerView;

/**
 * The two tabs of the stock screener screen: the quick screeners at 0 and the user's own screeners
 * at 1. loadPage hands a tab the list the presenter stored in ScreenerSessionState; resetPage puts a
 * tab back to loading. A tab whose page does not exist yet is skipped.
 */
public class StockScreenerPagerAdapter extends TabPagerAdapter {
    public final Activity activity;

    public StockScreenerPagerAdapter(Activity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public final Fragment createFragment(int position) {
        return position == 0 ? new QuickScreenerFragment() : new MyScreenerListFragment();
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final String getPageTitle(int position) {
        return position == 0 ? "Quick Screener" : "My Screener";
    }

    /**
     * The list pages read their screeners from ScreenerCache, so the loaded list is put there
     * before the page shows it. A list not loaded yet leaves the page as it was.
     */
    public final void loadPage(int position) {
        ScreenerSessionState state = ScreenerSessionState.getInstance();
        ScreenerCache cache = ScreenerCache.getInstance();
        if (position == 0) {
            if (state.currentResult == null) {
                return;
            }
            cache.quickScreeners = state.currentResult;
        } else {
            if (state.dateResult == null) {
                return;
            }
            cache.myScreeners = state.dateResult;
        }
        Fragment page = getFragment(position);
        if (page instanceof ScreenerView) {
            ((ScreenerView) page).showResults();
        }
    }

    public final void resetPage(int position) {
        Fragment page = getFragment(position);
        if (page instanceof ScreenerView) {
            ((ScreenerView) page).showLoading();
        }
    }
}
