package app.ui;

import androidx.viewpager.widget.ViewPager;

/**
 * Ignores every page-change callback; each method body is empty.
 */
public final class EmptyPageChangeListener implements ViewPager.h_2 {
    @Override
    public final void a(float positionOffset, int position, int positionOffsetPixels) {
    }

    @Override
    public final void b(int position) {
    }

    @Override
    public final void c(int state) {
    }
}
