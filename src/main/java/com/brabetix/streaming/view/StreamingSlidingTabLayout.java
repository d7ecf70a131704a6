/*
 * Shows a ViewPager's page titles as a horizontally scrolling row of StreamingTextView tabs inside
 * a SlidingTabStrip. setViewPager builds one tab per adapter page and installs PageChangeListener
 * on the pager. Scroll events update the strip's position and offset and scroll this view to keep
 * the current tab in sight, then go on to the optional pageChangeListener. Touching a tab jumps
 * the pager to that page. The background is a theme color key that ThemeManager resolves in onDraw
 * once the Session has loaded.
 */
package com.brabetix.streaming.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TableLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.backtest.DcaOrderFragment;
import com.brabetix.streaming.R;
import app.session2.Session;
import app.theme.ThemeManager;

import com.google.gson.internal.UiUtils;

import java.util.Calendar;

/**
 * To be used with ViewPager to provide a tab indicator component which give constant feedback as
 * to the user's scroll progress.
 */
public class StreamingSlidingTabLayout extends HorizontalScrollView {

    public static interface TabColorizer {
        String getIndicatorColor(int position);

        String getSelectedTextColor(int position);

        String getUnselectedTextColor(int position);
    }

    /**
     * Marker type with no methods; TabTouchListener only acts on it when the instance is a
     * DcaOrderFragment.
     */
    public static interface TabListener {
    }

    /** A TabListener under the name the older DCA screen implements. */
    public static interface TabChangeListener extends TabListener {
    }

    /**
     * Horizontal inset in pixels kept left of a non-first or mid-scroll tab: 24dp, for example 48
     * px at density 2.0.
     */
    public final int edgePadding;
    public TabListener listener;
    public ViewPager.OnPageChangeListener pageChangeListener;
    public final SlidingTabStrip tabStrip;
    public ViewPager viewPager;
    /**
     * Theme color key for the background; null becomes topMenuBg at the first draw, and the key
     * default means use currentColor instead.
     */
    public String defaultBgColor;
    public String currentColor;

    public String getCurrentColor() {
		return currentColor;
	}

	public String getDefaultBgColor() {
		return defaultBgColor;
	}

	public StreamingSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);

        // Make sure that the Tab Strips fills this View
        setFillViewport(true);

        edgePadding = (int) (24f * getResources().getDisplayMetrics().density);

        tabStrip = new SlidingTabStrip(context);

        addView(tabStrip, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		Resources.Theme theme = context.getTheme();
		// Read failures are swallowed so the view still inflates, and finally recycles the
		// TypedArray.
		TypedArray attributes = theme.obtainStyledAttributes(attrs, R.styleable.StreamingView, 0, 0);

		try {
			defaultBgColor = attributes.getString(1);

		} catch (Exception e) {
			
		} finally
		{
			attributes.recycle();
		}  		
    }

    /**
     * Scrolls so the tab at tabIndex, shifted by positionOffset pixels, sits edgePadding from the
     * left edge; an empty strip or an out-of-range index is ignored. Example: tab 2 with left 300,
     * offset 50 and edgePadding 48 scrolls to 302, while tab 0 with offset 0 scrolls to its own
     * left edge with no inset.
     */
    public final void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;

            if (tabIndex > 0 || positionOffset > 0) {
                // If we're not at the first child and are mid-scroll, make sure we obey the offset
                targetScrollX -= edgePadding;
            }

            scrollTo(targetScrollX, 0);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        // Brings the pager's current tab into view on attach, so a pager already on a later page
        // shows its tab.
        super.onAttachedToWindow();

        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (defaultBgColor == null)
			defaultBgColor = "topMenuBg";

		if (Session.getInstance().loaded) {
			if (!"default".equals(defaultBgColor))
				setBackgroundColor(ThemeManager.getInstance().parseColorValue(defaultBgColor));
			else {
				// With the key default and no currentColor, the background is left unchanged.
				if (currentColor != null)
				{
					setBackgroundColor(ThemeManager.getInstance().parseColorValue(currentColor));
				}
					
			}
		}
    }

    /**
     * Set the custom {@link TabColorizer} to be used.
     */
    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setCustomTabColorizer(tabColorizer);
    }

    public void setCurrentColor(String currentColor) {
		this.currentColor = currentColor;
		// Schedules a redraw so onDraw applies the new key; postInvalidate may be called off the
		// UI thread.
		postInvalidate();
	}

	public void setDefaultBgColor(String defBgColor) {
		defaultBgColor = defBgColor;
    	postInvalidate();
	}

	/**
     * Sets the associated view pager. Note that the assumption here is that the pager content
     * (number of tabs and tab titles) does not change after this call has been made.
     */
    public void setViewPager(ViewPager viewPager) {
        // Old tabs are removed first, so calling this again rebuilds the row instead of appending;
        // passing null leaves the strip empty.
        tabStrip.removeAllViews();

        this.viewPager = viewPager;
        if (viewPager != null) {
            // Takes the pager's listener slot; callers wanting page events should use this
            // layout's setOnPageChangeListener.
            viewPager.setOnPageChangeListener(new PageChangeListener());

            PagerAdapter adapter = viewPager.getAdapter();

            // One shared listener serves every tab; it finds the tab's index by comparing view
            // identity.
            final TabTouchListener tabTouchListener = new TabTouchListener();
            for (int i = 0; i < adapter.getCount(); i++) {

                Context context = getContext();
		        StreamingTextView textView = new StreamingTextView(context);
		        textView.setId(android.R.id.title);
		        textView.setGravity(Gravity.CENTER);
		        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);		        
		        // Zero base width with weight 1 lets weighted layout give every tab an equal share
		        // of the row.
		        TableLayout.LayoutParams tableLayoutParams = new TableLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
		        textView.setLayoutParams(tableLayoutParams);
				int paddingTop = (int) (8 * getResources().getDisplayMetrics().density);
		        textView.setPadding(0,paddingTop,0,paddingTop);

		        textView.setText(adapter.getPageTitle(i));
    			// Unselected text colors cycle by tab index: with two colors, tab 3 uses entry 1.
    			// The color is read here, when the tab is built.
    			UiUtils.setTextColor(textView, tabStrip.colors.textUnselectedColors[i % tabStrip.colors.textUnselectedColors.length]);
		        textView.setOnTouchListener(tabTouchListener);

                tabStrip.addView(textView);
            }
        }
    }

    public final class PageChangeListener implements ViewPager.OnPageChangeListener {
        public int scrollState;

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            final int tabStripChildCount = tabStrip.getChildCount();
            if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)) {
                return;
            }

            tabStrip.selectedPosition = position;
            tabStrip.positionOffset = positionOffset;
            tabStrip.invalidate();

            View selectedTitle = tabStrip.getChildAt(position);
            // Converts the fractional offset into pixels of the current tab's width so scrolling
            // tracks the drag: offset 0.5 on a 200 px tab gives 100.
            int extraOffset = (selectedTitle != null)
                    ? (int) (positionOffset * selectedTitle.getWidth())
                    : 0;
            scrollToTab(position, extraOffset);

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public final void onPageScrollStateChanged(int state) {
            // Timestamp is read but not used
            Calendar.getInstance().getTimeInMillis();
            scrollState = state;

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public final void onPageSelected(int position) {
            // Timestamp is read but not used
            Calendar.getInstance().getTimeInMillis();
            // During a drag or settle onPageScrolled already positions the strip and scroll, so
            // selection only snaps them when the pager is idle.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.selectedPosition = position;
                tabStrip.positionOffset = 0f;
                tabStrip.invalidate();
                scrollToTab(position, 0);
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

    }

    public final class TabTouchListener implements OnTouchListener {

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            // Timestamp is read but not used
            Calendar.getInstance().getTimeInMillis();
            // Acts on ACTION_DOWN, jumping without animation; false is returned so the touch is
            // not consumed and later events still reach the tab.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    if (v == tabStrip.getChildAt(i)) {
                        viewPager.setCurrentItem(i, false);
                        // Only a DcaOrderFragment listener is notified; other TabListener
                        // instances get no call.
                        if (listener instanceof DcaOrderFragment)
                            ((DcaOrderFragment) listener).logDcaEvent(true);
                        return false;
                    }
                }
            }
            return false;
        }

    }

    public void setTextSelectedColors(String... colors) {
    	tabStrip.setTextSelectedColors(colors);
    }

    /**
     * setViewPager reads the strip's unselected text colors when it creates each tab, so these
     * colors reach only tabs built after this call.
     */
    public void setTextUnselectColors(String... colors) {
    	tabStrip.setTextUnselectColors(colors);
    }

    
    public void setSelectedIndicatorColors(String... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }
    
    /**
     * Set a {@link ViewPager.OnPageChangeListener} for detecting when the page changes.
     *
     * @param listener listener to set
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }
    
    /**
     * Set the listener notified when a tab is touched.
     *
     * @param listener listener to set
     */
    public void setListener(TabListener listener) {
        this.listener = listener;
    }
}
