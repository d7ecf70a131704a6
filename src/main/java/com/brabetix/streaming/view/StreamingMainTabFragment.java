package com.brabetix.streaming.view;

import app.tabs.TabPagerAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

/**
 * Base of the old bottom tabs (Realtime, Buy/Sell, Portfolio, My Menu, custom tabs): a pager of
 * sub-tab pages under an optional tab strip. The subclasses name their ids and adapter under
 * several names; each name below falls back to the next, so whichever one a subclass overrides
 * is used. Showing the tab resumes its visible pages, leaving it pauses them.
 */
public abstract class StreamingMainTabFragment extends Fragment {
    protected ViewPager viewPager;
    protected StreamingSlidingTabLayout tabLayout;
    protected TabPagerAdapter pagerAdapter;
    /** Page shown in this tab's pager; sub pages resume only while it is 0. */
    public int currentTabIndex = 0;

    public String[] getTabTitles() {
        return null;
    }

    public TabPagerAdapter createPagerAdapter() {
        return createAdapter();
    }

    public TabPagerAdapter createAdapter() {
        return getSubTabAdapter();
    }

    public TabPagerAdapter getSubTabAdapter() {
        return null;
    }

    public int getLayoutResId() {
        return getLayoutId();
    }

    public int getLayoutId() {
        return 0;
    }

    public int getViewPagerId() {
        return getViewPagerResId();
    }

    public int getViewPagerResId() {
        return 0;
    }

    /** A negative id means the layout has no tab strip. */
    public int getTabLayoutId() {
        return getTabLayoutResId();
    }

    public int getTabLayoutResId() {
        return getSlidingTabId();
    }

    public int getSlidingTabId() {
        return -1;
    }

    public int getMainTabId() {
        return -1;
    }

    /** Page selected when the view is built; negative keeps the pager's own. */
    public int getInitialPosition() {
        return 0;
    }

    public String[] getIndicatorColors() {
        return null;
    }

    public String[] getSelectedTextColors() {
        return null;
    }

    public String[] getUnselectedTextColors() {
        return null;
    }

    public String getLogTag() {
        return getClass().getName() + "[" + getId() + "]";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewPager = (ViewPager) view.findViewById(getViewPagerId());
        pagerAdapter = createPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(4);
        if (getInitialPosition() >= 0) {
            viewPager.setCurrentItem(getInitialPosition());
        }
        currentTabIndex = viewPager.getCurrentItem();
        ViewPager.OnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTabIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE && getUserVisibleHint()) {
                    onResumeFragment();
                }
            }
        };
        if (getTabLayoutId() >= 0) {
            tabLayout = (StreamingSlidingTabLayout) view.findViewById(getTabLayoutId());
            if (getIndicatorColors() != null) {
                tabLayout.setSelectedIndicatorColors(getIndicatorColors());
            }
            if (getSelectedTextColors() != null) {
                tabLayout.setTextSelectedColors(getSelectedTextColors());
            }
            if (getUnselectedTextColors() != null) {
                tabLayout.setTextUnselectColors(getUnselectedTextColors());
            }
            tabLayout.setViewPager(viewPager);
            tabLayout.setOnPageChangeListener(listener);
        } else {
            viewPager.addOnPageChangeListener(listener);
        }
    }

    /** Shows sub page index of this tab. */
    public void selectTab(int index) {
        currentTabIndex = index;
        if (viewPager != null) {
            viewPager.setCurrentItem(index, false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onResumeFragment();
        } else {
            onLeaveFragment();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onResumeFragment();
        }
    }

    @Override
    public void onPause() {
        onLeaveFragment();
        super.onPause();
    }

    /** Pauses the visible sub pages. */
    public void onLeaveFragment() {
        if (pagerAdapter == null) {
            return;
        }
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            if (pagerAdapter.getFragment(i) instanceof StreamingSubTabFragment) {
                StreamingSubTabFragment page = (StreamingSubTabFragment) pagerAdapter.getFragment(i);
                if (page.getUserVisibleHint()) {
                    page.pauseFragment();
                }
            }
        }
    }

    /** Resumes the visible sub pages. */
    public void onResumeFragment() {
        if (pagerAdapter == null) {
            return;
        }
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            if (pagerAdapter.getFragment(i) instanceof StreamingSubTabFragment) {
                StreamingSubTabFragment page = (StreamingSubTabFragment) pagerAdapter.getFragment(i);
                if (page.getUserVisibleHint()) {
                    page.onFragmentResume();
                }
            }
        }
    }
}
