package com.brabetix.streaming.portfolio;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.tabs.TabPagerAdapter;

/**
 * The three pages of the portfolio tab: portfolio, order status and deal summary.
 */
public final class PortfolioPagerAdapter extends TabPagerAdapter {
    public final Context context;

    public PortfolioPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public final int getCount() {
        return 3;
    }

    @Override
    public final Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new PortFragment();
            case 1:
                return new OrderFragment();
            default:
                return new DealSumFragment();
        }
    }
}
