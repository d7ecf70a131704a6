package jb;

import androidx.viewpager.widget.ViewPager;

/**
 * Page-change listener of the middle-version screener tabs; like the newer screen's, it does
 * nothing with the changes (each page reloads itself when it is shown).
 */
public final class ScreenerRefreshEvent implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
