package app.backtest;

import androidx.viewpager.widget.ViewPager;

/**
 * Page change listener whose three callbacks do nothing.
 */
public final class NoOpPageChangeListener implements ViewPager.h_2 {
    @Override
    public void a(float offset, int position, int offsetPixels) {

    }

    @Override
    public void b(int position) {

    }

    @Override
    public void c(int position) {

    }
}
