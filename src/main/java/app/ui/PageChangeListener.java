/*
 * Restarts auto-scrolling of a StockScreenerFragment's pager once scrolling settles. Only
 * onPageScrollStateChanged acts: it drops every pending message on the fragment's handler, and
 * when the state is 0 (idle) and the fragment is visible to the user, it swaps in the handler
 * returned by AutoScrollManager.startAutoScroll.
 */
package app.ui;

import androidx.viewpager.widget.ViewPager;

import com.brabetix.streaming.util.AutoScrollManager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final StockScreenerFragment fragment;

    public PageChangeListener(StockScreenerFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        StockScreenerFragment fragment = this.fragment;

        // With a null handler, nothing is cancelled or restarted.
        if (fragment.handler != null) {
            fragment.handler.removeCallbacksAndMessages(null);
            if (fragment.getUserVisibleHint() && state == 0) {
                fragment.handler = AutoScrollManager.startAutoScroll(fragment.pager);
            }

        }
    }

    @Override
    public final void onPageSelected(int position) {
    }
}
