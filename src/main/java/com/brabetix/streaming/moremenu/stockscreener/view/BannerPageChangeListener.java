package com.brabetix.streaming.moremenu.stockscreener.view;

import androidx.viewpager.widget.ViewPager;

import com.brabetix.streaming.util.AutoScrollManager;

/**
 * Any scroll-state change of the banner cancels the queued auto-scroll steps; auto-scrolling starts
 * again only when the banner is idle and the screen visible, so it never interrupts a drag.
 */
final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final StockScreenerFragment fragment;

    BannerPageChangeListener(StockScreenerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (fragment.autoScrollHandler != null) {
            fragment.autoScrollHandler.removeCallbacksAndMessages(null);
            if (fragment.getUserVisibleHint() && state == ViewPager.SCROLL_STATE_IDLE) {
                fragment.autoScrollHandler = AutoScrollManager.startAutoScroll(fragment.bannerPager);
            }
        }
    }
}
