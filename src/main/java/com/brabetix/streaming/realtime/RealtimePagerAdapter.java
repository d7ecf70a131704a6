package com.brabetix.streaming.realtime;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brabetix.streaming.realtime.quote.view.QuoteFragment;

import app.tabs.TabPagerAdapter;

/**
 * The five pages of the realtime tab: market summary, watch list, quote, bids and ticker.
 */
public final class RealtimePagerAdapter extends TabPagerAdapter {
    public final Context context;

    public RealtimePagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public final int getCount() {
        return 5;
    }

    @Override
    public final Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new SumFragment();
            case 1:
                return new WatchFragment();
            case 2:
                return new QuoteFragment();
            case 3:
                return new BidsFragment();
            default:
                return new TickerFragment();
        }
    }
}
