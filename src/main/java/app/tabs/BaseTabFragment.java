/*
 * Hosts a ViewPager of tab pages with an optional sliding tab strip, and relays its own visibility
 * to whichever cached child page holds the user-visible hint. Subclasses supply the binding,
 * pager, tab layout, adapter and indicator colors. onCreateView inflates the binding,
 * onViewCreated wires the pager, adapter and tab strip, and onDestroyView drops the binding.
 * onResume, onPause and setUserVisibleHint drive dispatchVisible and dispatchHidden through
 * visibleState, which stops the same signal from dispatching twice in a row. The tab strip
 * listener also dispatches visible each time scrolling settles while this fragment is
 * user-visible.
 */
package app.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brabetix.streaming.util.ThemeColorStrings;
import com.brabetix.streaming.view.StreamingSlidingTabLayout;

public abstract class BaseTabFragment<VB extends androidx.viewbinding.ViewBinding> extends Fragment {


    /**
     * Set in onCreateView and nulled in onDestroyView, so it is only valid between those two
     * callbacks.
     */
    public VB binding;


    /**
     * Assigned from findViewPager in onViewCreated; selectPage throws a NullPointerException if it
     * runs before that.
     */
    public ViewPager viewPager;

    /**
     * Built by createAdapter in onViewCreated; while it is null, dispatchHidden and
     * dispatchVisible notify no child.
     */
    public TabPagerAdapter adapter;

    public abstract TabPagerAdapter createAdapter();

    // -1 before the first change, 0 hidden, 1 visible
    public int visibleState = -1;

    /**
     * Holds the last scroll state from the tab strip listener, where 0 means idle, rather than a
     * page index.
     */
    public int selectedPage = 0;

    /**
     * Passed to ViewPager.setOffscreenPageLimit; with 4 the pager keeps up to four pages on each
     * side of the current one, so up to nine fragments can sit in the adapter cache.
     */
    public int offscreenPageLimit() {
        return 4;
    }

    public abstract VB inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup);

    public abstract String[] indicatorColors();

    /**
     * Six entries, all the highlight color, handed to the tab strip for selected tab text;
     * override to vary them per tab.
     */
    public String[] textSelectedColors() {
        return new String[]{
                ThemeColorStrings.topMenuTextHighlight,
                ThemeColorStrings.topMenuTextHighlight,
                ThemeColorStrings.topMenuTextHighlight,
                ThemeColorStrings.topMenuTextHighlight,
                ThemeColorStrings.topMenuTextHighlight,
                ThemeColorStrings.topMenuTextHighlight

        };
    }

    public String[] textUnselectedColors() {
        return new String[]{
                ThemeColorStrings.topMenuText,
                ThemeColorStrings.topMenuText,
                ThemeColorStrings.topMenuText,
                ThemeColorStrings.topMenuText,
                ThemeColorStrings.topMenuText,
                ThemeColorStrings.topMenuText

        };
    }

    /**
     * Jumps straight to the page, with smooth scrolling off.
     */
    public final void selectPage(int position) {
        ViewPager pager = this.viewPager;
        pager.setCurrentItem(position, false);
    }

    public abstract ViewPager findViewPager();


    public abstract StreamingSlidingTabLayout findTabLayout(VB binding);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = this.inflateBinding(inflater, container);
        return this.binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // From here on the binding is null, so findTabLayout must not run after this point.
        this.binding = null;
    }

    /**
     * Walks positions 0 to getCount()-1 and calls notifyHidden only on cached BaseFragment pages
     * whose user-visible hint is set, which in a FragmentStatePagerAdapter is the current page;
     * uncached positions return null and fail the instanceof check.
     */
    public void dispatchHidden() {
        long hiddenStartAt = System.currentTimeMillis();
        TabPagerAdapter adapter = this.adapter;
        if (adapter != null) {
            // Loop bound comes from adapter.getCount(); positions missing from the cache are tolerated.
            int size = adapter.getCount();

            for(int i = 0; i < size; ++i) {
                Fragment frag = adapter.getFragment(i);
                if (frag instanceof BaseFragment) {
                    boolean userVisibleHint = ((BaseFragment)frag).getUserVisibleHint();
                    if (userVisibleHint) {
                        ((BaseFragment)frag).notifyHidden();
                    }
                }
            }
        }

        int id = this.getId();
        long hiddenStopAt = System.currentTimeMillis();
    }

    /**
     * Same walk as dispatchHidden, but calls notifyVisible on the hinted page.
     */
    public void dispatchVisible() {
        long visibleStartAt = System.currentTimeMillis();
        TabPagerAdapter adapter = this.adapter;
        if (adapter != null) {
            int size = adapter.getCount();

            for(int i = 0; i < size; ++i) {
                Fragment frag = adapter.getFragment(i);
                if (frag instanceof BaseFragment) {
                    boolean userVisibleHint = ((BaseFragment)frag).getUserVisibleHint();
                    if (userVisibleHint) {
                        ((BaseFragment)frag).notifyVisible();
                    }
                }
            }
        }

        int id = this.getId();
        long visibleStopAt = System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        this.getId();
        super.onResume();
        // Only a user-visible fragment dispatches on resume. For example, the first resume moves
        // -1 to 1, and a second resume without a pause in between is skipped at 1.
        boolean userVisibleHint = this.getUserVisibleHint();
        if (userVisibleHint) {
            int visibleState = this.visibleState;
            if ((visibleState == 0) || (visibleState == -1)) {
                this.dispatchVisible();
                this.visibleState = 1;
            }
        }
    }

    @Override
    public void onPause() {
        int id = this.getId();
        int visibleState = this.visibleState;
        // Unlike onResume, this ignores the hint: pausing from 1 or from the initial -1 dispatches
        // hidden and moves to 0, and a second pause at 0 does nothing.
        if ((visibleState == 1) || (visibleState == -1)) {
            this.dispatchHidden();
            this.visibleState = 0;
        }

        super.onPause();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        // super runs first, so getUserVisibleHint already returns the new value during the
        // dispatch.
        super.setUserVisibleHint(isVisibleToUser);
        int id = this.getId();
        if (isVisibleToUser) {
            int visibleState = this.visibleState;
            if ((visibleState == 0) || (visibleState == -1)) {
                this.dispatchVisible();
                this.visibleState = 1;
            }
        } else {
            int visibleState = this.visibleState;
            if ((visibleState == 1) || (visibleState == -1)) {
                this.dispatchHidden();
                this.visibleState = 0;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // onViewCreated follows onCreateView, so the binding that findTabLayout receives below is
        // already set.
        ViewPager viewPager = this.viewPager = this.findViewPager();
        this.adapter = this.createAdapter();

        this.viewPager.setAdapter(this.adapter);
        try {
            // Any exception from the limit call is printed and swallowed, so tab strip setup still
            // runs.
            this.viewPager.setOffscreenPageLimit(this.offscreenPageLimit());
        } catch (Exception e) {
            e.printStackTrace();
        }

        StreamingSlidingTabLayout tabLayout = this.findTabLayout(this.binding);
        // When the tab layout is null, the pager still works but has no tab strip and no scroll
        // listener.
        if (tabLayout != null) {
            tabLayout.setSelectedIndicatorColors(this.indicatorColors());
            tabLayout.setTextSelectedColors(this.textSelectedColors());
            tabLayout.setTextUnselectColors(this.textUnselectedColors());
            tabLayout.setViewPager(viewPager);
            tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public final void onPageScrollStateChanged(int state) {
                    // The state is ViewPager's scroll state, and 0 is SCROLL_STATE_IDLE. A swipe
                    // that passes through 1 (dragging), 2 (settling) and then 0 dispatches visible
                    // once, at the end, bypassing visibleState.
                    BaseTabFragment.this.selectedPage = state;
                    if (BaseTabFragment.this.getUserVisibleHint()) {
                        if (BaseTabFragment.this.selectedPage == 0) {
                            BaseTabFragment.this.dispatchVisible();
                        }
                    }
                }

                @Override
                public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public final void onPageSelected(int i2) {

                }
            });
        }

    }
}
