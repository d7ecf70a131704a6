/*
 * Base for a fragment that shows a ViewPager of child tab fragments under a
 * StreamingSlidingTabLayout. Subclasses supply the layout, the view ids, the adapter and the
 * indicator colours. onCreateView inflates and binds the views, and onViewCreated wires the pager
 * to the tab layout. Resume and pause go through the StreamingSubTabFragment pair, and this class
 * forwards them to each child fragment in the adapter whose own visibility hint is set. When a
 * page swipe settles while this fragment is visible, the children are resumed again.
 */
package com.brabetix.streaming.view;

import app.tabs.TabPagerAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.brabetix.streaming.util.MyMenuTabTitles;

public abstract class StreamingSubSlidingTabFragment extends StreamingSubTabFragment {
    protected ViewPager viewPager;
    protected StreamingSlidingTabLayout tabLayout;
    TabPagerAdapter pagerAdapter;
    /**
     * Last scroll state reported by the pager; 0 is ViewPager.SCROLL_STATE_IDLE.
     */
    int pageScrollState = 0;

    protected abstract TabPagerAdapter createPagerAdapter();

    protected abstract String[] getTabIndicatorColors();

    protected abstract int getLayoutResId();

    protected abstract int getViewPagerId();

    /**
     * A negative id skips all tab layout setup, leaving tabLayout null.
     */
    protected abstract int getTabLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        new StringBuilder("StreamingMainTabFragment onCreateView ").append(getLayoutResId());
        View rootView = inflater.inflate(getLayoutResId(), container, false);
        // Binds the subclass's annotated fields to the inflated root view.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewPager = (ViewPager) view.findViewById(getViewPagerId());
        pagerAdapter = createPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Lets the pager keep up to four pages on each side of the current one alive instead of
        // destroying their fragments.
        int limit = 4;
        try {
            viewPager.setOffscreenPageLimit(limit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getTabLayoutId() >= 0) {
            tabLayout = (StreamingSlidingTabLayout) view.findViewById(getTabLayoutId());
            tabLayout.setSelectedIndicatorColors(getTabIndicatorColors());
            tabLayout.setTextSelectedColors(MyMenuTabTitles.getSelectedTextColors());
            tabLayout.setTextUnselectColors(MyMenuTabTitles.getUnselectedTextColors());
            tabLayout.setViewPager(viewPager);
            // Only scroll-state changes are acted on; the other two callbacks are empty.
            tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i2) {
                }
                @Override
                public void onPageSelected(int i) {
                }
                @Override
                public void onPageScrollStateChanged(int state) {
                    pageScrollState = state;
                    // Children are resumed only when the swipe has settled and this fragment is
                    // visible.
                    if (getUserVisibleHint() && pageScrollState == 0) {
                        doResumeFragment();
                    }
                }
            });
        }
    }

    @Override
    public final String getFragmentTag() {
        // Class name plus container id, e.g. id 7 gives the class name followed by "[7]".
        return getClass().getName() + "[" + getId() + "]";
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        String name = getFragmentTag();
        if (isVisibleToUser) {
            onFragmentResume();
        } else {
            pauseFragment();
        }
    }

    @Override
    public void onResume() {
        String name = getFragmentTag();
        super.onResume();
        // Only this fragment's own hint is checked here; the parent's hint is not.
        if (getUserVisibleHint()) {
            onFragmentResume();
        }
    }

    @Override
    public void onPause() {
        String name = getFragmentTag();
        // Pausing runs before super.onPause, while the fragment still counts as resumed.
        pauseFragment();
        super.onPause();
    }

    @Override
    public void doLeaveFragment() {
        long startTime = System.currentTimeMillis();
        // Null until onViewCreated runs; until then nothing is forwarded.
        if (pagerAdapter != null) {
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                if (pagerAdapter.getFragment(i) instanceof StreamingSubTabFragment) {
                    StreamingSubTabFragment fragment = (StreamingSubTabFragment) pagerAdapter.getFragment(i);
                    if(fragment.getUserVisibleHint()) {
                        fragment.pauseFragment();
                    }
                }
            }
        }
        long endTime = System.currentTimeMillis();
        String name = getFragmentTag();
        new StringBuilder("CCC doLeaveFragment [").append(endTime - startTime).append("]");
    }

    @Override
    public void doResumeFragment() {
        long startTime = System.currentTimeMillis();
        if (pagerAdapter != null) {
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                if (pagerAdapter.getFragment(i) instanceof StreamingSubTabFragment) {
                    StreamingSubTabFragment fragment = (StreamingSubTabFragment) pagerAdapter.getFragment(i);
                    if(fragment.getUserVisibleHint()) {
                        fragment.onFragmentResume();
                    }
                }
            }
        }
        long endTime = System.currentTimeMillis();
        String name = getFragmentTag();
        new StringBuilder("CCC doResumeFragment [").append(endTime - startTime).append("]");
    }
}
