/*
 * Horizontally scrolling tab bar that fills a BottomMenuBar strip with one tab per page title of a
 * StreamingPagerAdapter and keeps it in step with a ViewPager. setViewPager clears the strip,
 * publishes this bar as TwoFaRequests.tabStrip, installs PageChangeListener and builds the tabs;
 * tabLayoutId, titleId, iconId and indicatorId must be set before that call. Touching a tab
 * reports its child index to MainActivity.onMenuSelected. Page selection recolors tabs through the
 * strip's selectedIndex and previousIndex, then notifies the listener passed to
 * setOnPageChangeListener.
 */
package com.brabetix.streaming.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import appcontext.AppContextHolder;

import com.google.gson.internal.UiUtils;
import com.google.protobuf.TwoFaRequests;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

import java.util.ArrayList;
import java.util.Calendar;

import app.sense.action.ActionClient;

import app.tabs.BottomMenuBar;
import app.tabs.StreamingPagerAdapter;

import app.config.CustomizePageData;

import app.session2.Session;

import app.theme.ThemeManager;

public class StreamingMainSlidingTabLayout extends HorizontalScrollView {

	/**
	 * Sole child of the scroll view; its child index equals the adapter position, and both
	 * listeners rely on that.
	 */
	public final BottomMenuBar tabContainer;
	public ViewPager viewPager;

	public int tabLayoutId;

	public int titleId;
	public int iconId;
	public int indicatorId;

	public ViewPager.OnPageChangeListener pageChangeListener;

	public StreamingMainSlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		setHorizontalScrollBarEnabled(false);
		setFillViewport(true);

		final Resources res = getResources();
		final DisplayMetrics metrics = res.getDisplayMetrics();
		final float density = metrics.density;
		tabContainer = new BottomMenuBar(context, null);
		// -1 records that no tab has been highlighted yet.
		tabContainer.previousIndex = -1;
		tabContainer.setWillNotDraw(false);

		// Together with setFillViewport, the strip stretches to the scroll view's width when the
		// tabs are narrower than it.
		addView(tabContainer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		ActionClient.getInstance();
		ActionClient.getInstance();
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();

		if (viewPager != null) {
			final int selectedTab = viewPager.getCurrentItem();
			final ViewGroup tabStrip = tabContainer;

			final int childCount = tabStrip.getChildCount();
			// Guards against a pager item with no matching tab, for example item 3 when only 3
			// tabs exist, before scrolling the selected tab's left edge into view.
			if (childCount == 0 || selectedTab < 0 || selectedTab >= childCount) {
				return;
			}

			final View selectedView = tabStrip.getChildAt(selectedTab);
			if (selectedView != null) {
				final int extraOffset = 0;
				scrollTo(selectedView.getLeft() + extraOffset, 0);
			}
		} else {
			return;
		}

	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.pageChangeListener = listener;
	}

	public void setViewPager(ViewPager viewPager) {

		try {
			// Removing old tabs first keeps repeated calls from adding a second set.
			this.tabContainer.removeAllViews();
		} catch (Exception e) {
		}
		this.viewPager = viewPager;
		TwoFaRequests.tabStrip = this;

		if (viewPager != null) {
			// This replaces any listener set on the pager directly; callers get page events
			// through this class's setOnPageChangeListener instead.
			viewPager.setOnPageChangeListener(new PageChangeListener());
			populateTabStrip();
		}
	}

	private void populateTabStrip() {
		// The pager's adapter must be a StreamingPagerAdapter; its titles array decides how many
		// tabs are built, and all tabs share one touch listener.
		final StreamingPagerAdapter adapter = (StreamingPagerAdapter) viewPager.getAdapter();

		final OnTouchListener myOnTouchListener = new TabTouchListener();

		for (int i = 0; i < adapter.titles.length; i++) {
			addTabNew(i, adapter, myOnTouchListener);
		}
	}

	private void addTabNew(final int position, StreamingPagerAdapter adapter,
                           OnTouchListener myOnTouchListener) {
		View tabView = null;
		TextView textView = null;
		StreamingStateImageView iconView = null;
		ImageView indicator = null;

		// With tabLayoutId still 0 no view is inflated, and nothing is added to the strip for this
		// position.
		if (tabLayoutId != 0) {
			final LayoutInflater inflater = LayoutInflater.from(this.getContext());
			tabView = inflater.inflate(tabLayoutId, tabContainer, false);
			textView = (TextView) tabView.findViewById(titleId);
			iconView = (StreamingStateImageView) tabView.findViewById(iconId);
			indicator = (ImageView) tabView.findViewById(indicatorId);
		}

		CharSequence title = adapter.titles[position];
		Drawable imageDrawable = null;

		if (title != null) {
			if (textView != null) {
				textView.setText(title);
			}
			if (iconView != null) {
				try {
					// An icons array missing this position throws here; the error is logged and
					// the tab keeps whatever its layout shows.
					imageDrawable = adapter.icons[position];
				} catch (Exception ex) {
					Log.e("LogCrash", "MainPagerAdapter getImageDrawable: "+ex.getMessage(), ex);
				}
				if (imageDrawable != null) {
					iconView.setImageDrawable(imageDrawable);
				}

				// The icon of the current customize page keeps its color when the tab changes
				if (Session.getInstance().searchHistory.menuConfig.groupId == position) {
					ArrayList<CustomizePageData> listTab = Session.getInstance().searchHistory
							.menuConfig.menuList;
					// Only the first menu entry's dontChangeColor flag decides this, and only for
					// the tab at the position named by groupId.
					if (listTab != null && listTab.size() != 0 && listTab.get(0) != null
							&& listTab.get(0).dontChangeColor) {
						iconView.colorLocked = true;
					}
				}
			}
			if (indicator != null) {
				String tableHeader = (String) adapter.titles[position];
				// The indicator shows only on the tab whose title matches menu_more, ignoring
				// case, and only while TwoFaRequests.unseenMenuItems is positive.
				boolean showIndicator = AppContextHolder.getString(R.string.menu_more)
						.equalsIgnoreCase(tableHeader)
						&& TwoFaRequests.unseenMenuItems > 0;
				indicator.setVisibility(showIndicator ? VISIBLE : GONE);
			}
			if (tabView != null) {
				tabView.setOnTouchListener(myOnTouchListener);
			}

		} else {
			if (tabView != null) {
				// A tab without a title is hidden but still added, so child indexes keep matching
				// adapter positions.
				tabView.setVisibility(GONE);

			}

		}
		if (tabView != null) {
			tabContainer.addView(tabView);
		}
	}

	public final class TabTouchListener implements OnTouchListener {

		@Override
		public final boolean onTouch(View v, MotionEvent event) {
			// Selection fires on ACTION_DOWN by matching the touched view against the strip's
			// children by identity; the context must be a MainActivity for the cast to succeed.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				int pos = 0;
				Calendar now = Calendar.getInstance();
				long timeInMillis = now.getTimeInMillis();
				while (pos < tabContainer.getChildCount()) {
					if (v == tabContainer.getChildAt(pos)) {
						((MainActivity) StreamingMainSlidingTabLayout.this
								.getContext()).onMenuSelected(pos);
						break;
					}
					++pos;
				}
			}
			// Returning false leaves the event to the tab's own touch handling.
			return false;
		}
	}

	/**
	 * Reports whether this bar's drawable state contains state_selected.
	 */
	private boolean getSelectedState() {
		final int[] state = getDrawableState();
		boolean wasSelected = false;
		for (int i : state) {
			if (i == android.R.attr.state_selected) {
				wasSelected = true;
				break;
			}
		}
		return wasSelected;
	}

	public final class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public final void onPageScrollStateChanged(int state) {
		}

		@Override
		public final void onPageSelected(int position) {
			Calendar now = Calendar.getInstance();
			now.getTimeInMillis();
			final BottomMenuBar tabStrip = tabContainer;
			tabStrip.selectedIndex = position;
			// When no previous tab is recorded, only the strip is invalidated, and previousIndex
			// is not updated on that path.
			int lastPosition = tabStrip.previousIndex;
			if (lastPosition < 0) {
				tabStrip.invalidate();
			} else {
				// Restore the normal colors of the previously highlighted tab
				if (lastPosition >= 0) {
					// Tab layouts must contain bottom_menu_wraper and bottom_icon_label. For
					// example, with previousIndex 0 and position 2, tab 0 returns to tabbarText on
					// tabbarBg and is deselected, tab 2 gets tabbarTextHilight on tabbarBgHilight,
					// and previousIndex becomes 2.
					View lastTab = tabStrip.getChildAt(lastPosition);
					LinearLayout lastWrapper = (LinearLayout) lastTab.findViewById(R.id.bottom_menu_wraper);
					UiUtils.setTextColor((TextView) lastTab.findViewById(R.id.bottom_icon_label),
							ThemeManager.UiColor.tabbarText.toString());
					UiUtils.setBackgroundColor(lastWrapper, ThemeManager.UiColor.tabbarBg.toString());
					tabStrip.getChildAt(tabStrip.previousIndex).setSelected(false);
				}
				// Highlight the newly selected tab
				int selectedPosition = tabStrip.selectedIndex;
				if (selectedPosition >= 0) {
					View selectedTab = tabStrip.getChildAt(selectedPosition);
					LinearLayout selectedWrapper = (LinearLayout) selectedTab.findViewById(R.id.bottom_menu_wraper);
					UiUtils.setTextColor((TextView) selectedTab.findViewById(R.id.bottom_icon_label),
							ThemeManager.UiColor.tabbarTextHilight.toString());
					UiUtils.setBackgroundColor(selectedWrapper, ThemeManager.UiColor.tabbarBgHilight.toString());
					tabStrip.getChildAt(tabStrip.selectedIndex).setSelected(true);
				}
				tabStrip.previousIndex = tabStrip.selectedIndex;
			}
			// The external listener is told only after the tab colors have been updated.
			if (pageChangeListener != null) {
				pageChangeListener.onPageSelected(position);
			}
		}
	}
}
