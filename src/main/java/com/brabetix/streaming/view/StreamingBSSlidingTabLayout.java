/*
 * Maps pager positions to tab indexes: tabs 0 to getTabCount()-1 follow mainFragment.pageIndex
 * while page 0 is shown, and index getTabCount() stands for page 1. Titles and colors are stored
 * in tabStrip.labels first; setViewPager then builds one StreamingTextView per title. Page
 * callbacks are translated to tab indexes before the indicator moves, the strip scrolls and
 * pageListener is told, so mainFragment must be set before the pager reports a scroll.
 */
package com.brabetix.streaming.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TableLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.internal.UiUtils;

import java.util.Calendar;

import app.buysell.BuySellFragment;
import app.event.ChangeSideBuySell;

/**
 * Tab strip for a ViewPager whose first page holds the internal tabs of a {@link BuySellFragment}
 * and whose second page is reached through the tab after them.
 */
public class StreamingBSSlidingTabLayout extends HorizontalScrollView {
    public final int tabPadding;
    public final TabIndicatorView tabStrip;
    public ViewPager viewPager;
    public ViewPager.OnPageChangeListener pageListener;
    public BuySellFragment mainFragment;

    public StreamingBSSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);

        float DENSITY = getResources().getDisplayMetrics().density;
        // 24 dp in pixels, for example 72 px at density 3; scrollToTab leaves this much room to
        // the left of the selected tab.
        tabPadding = (int) (24 * DENSITY);
        tabStrip = new TabIndicatorView(context);

        // tabStrip is the only direct child, and setFillViewport stretches it to at least the
        // width of the scroll view.
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

    }

    /**
     * Each label setter below clears this colorizer again, so calling any of them afterwards
     * undoes it.
     */
    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.customColorizer = tabColorizer;
        tabStrip.invalidate();
    }

    public void setSelectedIndicatorColors(String... colors) {
        // Make sure that the custom tab colorizer is removed
        tabStrip.customColorizer = null;
        tabStrip.labels.indicatorColors = colors;
        tabStrip.invalidate();
    }

    public void setTextSelectedColors(String... colors) {
        // Make sure that the custom tab colorizer is removed
        tabStrip.customColorizer = null;
        tabStrip.labels.selectedTextColors = colors;
        tabStrip.invalidate();
    }

    public void setTextUnselectColors(String... colors) {
        // Make sure that the custom tab colorizer is removed
        tabStrip.customColorizer = null;
        tabStrip.labels.unselectedTextColors = colors;
        tabStrip.invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageListener = listener;
    }

    /**
     * Required before any page callback and before any tab click, because both read
     * mainFragment.getTabCount() without checking for null.
     */
    public void setMainFragment(BuySellFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    /**
     * The older buy/sell tab (com.brabetix.streaming.buysell.BuySellFragment) moves this strip itself
     * through scrollToTab and its pager; it is kept here only so the strip knows its host. Tab clicks
     * and page changes go through mainFragment, which only the current BuySellFragment sets.
     */
    public com.brabetix.streaming.buysell.BuySellFragment subTabHost;

    public void setMainFragment(com.brabetix.streaming.buysell.BuySellFragment host) {
        this.subTabHost = host;
    }

    public void setTitles(String... titles) {
        // Make sure that the custom tab colorizer is removed
        tabStrip.customColorizer = null;
        tabStrip.labels.titles = titles;
        tabStrip.invalidate();
    }

    /**
     * Must follow setTitles and setTextUnselectColors: the loop reads titles.length, and the color
     * lookup takes i modulo the color count, so an empty color array throws ArithmeticException.
     * With 5 titles and 2 colors the tabs get colors 0, 1, 0, 1, 0. The pager's single listener is
     * replaced, so outside code hears page events through pageListener instead.
     */
    public void setViewPager(ViewPager viewPager) {
        // Old tab views are removed even when viewPager is null, which leaves the strip empty.
        tabStrip.removeAllViews();

        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(new TabPageChangeListener());
            final TabClickListener tabClickListener = new TabClickListener();

            for (int i = 0; i < tabStrip.labels.titles.length; i++) {
                StreamingTextView tabView = new StreamingTextView(getContext());
                tabView.setGravity(Gravity.CENTER);
                tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                // A width of 0 with a weight of 1 asks for an equal share of the strip's width for
                // each tab.
                tabView.setLayoutParams(new TableLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                int dp8 = (int) (getResources().getDisplayMetrics().density * 8);
                tabView.setPadding(0, dp8, 0, dp8);
                tabView.setText(tabStrip.labels.titles[i]);
                // unselected colors are used as a circular array
                UiUtils.setTextColor(tabView, tabStrip.labels.unselectedTextColors[i % tabStrip.labels.unselectedTextColors.length]);

                // One shared listener serves every tab and finds the clicked tab's index by
                // identity.
                tabView.setOnClickListener(tabClickListener);

                tabStrip.addView(tabView);
            }
        }
    }

    /**
     * Only modes 0 and 1 are forwarded, as internal tab indexes of mainFragment; any other mode is
     * ignored.
     */
    public void onEventMainThread(ChangeSideBuySell event) {
        int side = event.mode;
        if(side == 0 || side == 1) {
            mainFragment.setSwipeToPage(side);
        }
    }

    public interface TabColorizer {

    }

    public final class TabClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            // A view that is not a child of the strip matches no index and does nothing.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (v == tabStrip.getChildAt(i)) {
                    int internalTabCount = mainFragment.getTabCount();
                    if(i == internalTabCount) {

                        // the tab after the internal tabs opens the second page
                        viewPager.setCurrentItem(1, false);
                    } else {
                        // An internal tab first returns the pager to page 0 without animation,
                        // then switches the fragment's tab.
                        viewPager.setCurrentItem(0, false);
                        if(mainFragment != null) {
                            mainFragment.setSwipeToPage(i);
                        }
                    }
                    return;
                }
            }
        }
    }

    public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * The last state reported by the pager; onPageSelected moves the indicator itself only
         * while this is idle.
         */
        public int scrollState;

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            TabIndicatorView tabStrip = StreamingBSSlidingTabLayout.this.tabStrip;

            // page 0 maps to the fragment's current internal tab, other pages to the tab after them
            int newPosition = position;
            if(newPosition == 0) {
                BuySellFragment parentFragment = mainFragment;
                newPosition = parentFragment.pageIndex;
            } else {
                newPosition = mainFragment.getTabCount();
            }

            int tabCount = tabStrip.getChildCount();
            // Skips indexes outside the built tabs, for example before setViewPager has run or
            // when pageIndex exceeds the number of titles.
            if (tabCount == 0 || newPosition < 0 || newPosition >= tabCount) {
                return;
            }

            tabStrip.selectedPosition = newPosition;
            tabStrip.positionOffset = positionOffset;
            tabStrip.invalidate();

            View selectedTitle = tabStrip.getChildAt(newPosition);
            // Example: an offset of 0.25 on a tab 200 px wide scrolls 50 px further.
            int extraOffset = (selectedTitle != null)
                    ? (int) (positionOffset * selectedTitle.getWidth())
                    : 0;
            scrollToTab(newPosition, extraOffset);

            if (pageListener != null) {
                // pageListener receives the tab index, not the pager position.
                pageListener.onPageScrolled(newPosition, positionOffset, positionOffsetPixels);
            }

        }

        @Override
        public final void onPageScrollStateChanged(int state) {
            Calendar.getInstance().getTimeInMillis();
            scrollState = state;

            if (pageListener != null) {
                pageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public final void onPageSelected(int position) {

            int newPosition = position;

            if(newPosition == 0) {
                BuySellFragment parentFragment = mainFragment;
                newPosition = parentFragment.pageIndex;
            } else {
                newPosition = mainFragment.getTabCount();
            }
            Calendar.getInstance().getTimeInMillis();
            // During a drag or settle onPageScrolled already moves the indicator, so only a
            // selection made while idle snaps it here.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.selectedPosition = newPosition;
                tabStrip.positionOffset = 0;
                tabStrip.invalidate();
                scrollToTab(newPosition, 0);
            }
            if (pageListener != null) {
                pageListener.onPageSelected(newPosition);
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (viewPager != null) {
            int page = viewPager.getCurrentItem();
            // Without a mainFragment, the pager position is used directly as the tab index.
            int tab = mainFragment == null ? page
                    : (page == 0 ? mainFragment.pageIndex : mainFragment.getTabCount());
            scrollToTab(tab, 0);

        }
    }

    public final void scrollToTab(int tabIndex, int extraOffset) {
        int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            // Example: a tab whose left edge is at 300 px, with no offset and a tabPadding of 72,
            // gives scrollTo(228). The first tab at rest keeps its left edge and gets no padding.
            int targetScrollX = selectedChild.getLeft() + extraOffset;

            if (tabIndex > 0 || extraOffset > 0) {
                // past the first tab or mid-scroll, keep the tab padding in view
                targetScrollX -= tabPadding;
            }

            // HorizontalScrollView clamps scrollTo to its scroll range, so a negative target ends
            // at 0.
            scrollTo(targetScrollX, 0);

        }
    }
}
