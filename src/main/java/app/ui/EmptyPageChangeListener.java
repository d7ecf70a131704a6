/*
 * Page-change listener whose three callbacks do nothing, for a ViewPager that needs a listener but
 * reacts to no page events.
 */
package app.ui;

import androidx.viewpager.widget.ViewPager;

public final class EmptyPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int position) {
    }

    @Override
    public final void onPageSelected(int state) {
    }
}
