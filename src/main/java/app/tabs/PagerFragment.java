/*
 * The same pager-and-tab-strip host as BaseTabFragment, but built on BaseFragment. Resume, pause
 * and hint changes call the inherited notifyVisible and notifyHidden, and the overridden onVisible
 * and onInvisible fan those out to the cached child page that holds the user-visible hint. It
 * keeps no visibility state of its own and passes every such signal on. The offscreen limit and
 * tab text colors are fixed; subclasses supply only the indicator colors.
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

public abstract class PagerFragment<VB extends androidx.viewbinding.ViewBinding> extends BaseFragment {


    /**
     * Valid only between onCreateView and onDestroyView.
     */
    public VB binding;

    public ViewPager viewPager;


    public TabPagerAdapter adapter;

    public abstract TabPagerAdapter createAdapter2();

    public int selectedPage = 0;


    public abstract VB inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup);

    /**
     * Called after onBindingCreated with the same binding, before the root view is returned.
     */
    public void onBindingReady(VB viewBinding) {
    }

    public abstract String[] indicatorColors2();

    public abstract ViewPager findViewPager();


    public abstract StreamingSlidingTabLayout findTabLayout(VB binding);


    public void onBindingCreated(VB viewBinding) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = this.inflateBinding(inflater, container);
        // The hooks run in this order, so onBindingReady can rely on anything onBindingCreated set
        // up.
        this.onBindingCreated(binding);
        this.onBindingReady(this.binding);
        return this.binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Visits positions 0 to getCount()-1, and only cached BaseFragment children with the
     * user-visible hint get notifyHidden; null entries for uncached positions fail the instanceof
     * check.
     */
    @Override
    public void onInvisible() {
        long hiddenStartAt = System.currentTimeMillis();
        TabPagerAdapter adapter = this.adapter;
        if (adapter != null) {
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
     * Mirror of onInvisible, using notifyVisible.
     */
    @Override
    public void onVisible() {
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
    public final void onResume() {
        this.getId();
        super.onResume();
        boolean userVisibleHint = this.getUserVisibleHint();
        // Only a user-visible fragment reports visible on resume.
        if (userVisibleHint)
            this.notifyVisible();
    }

    @Override
    public final void onPause() {
        this.getId();
        // Reports hidden on every pause, whatever the hint.
        this.notifyHidden();
        super.onPause();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        // super runs first, so the hint is already updated when notifyVisible or notifyHidden
        // runs.
        super.setUserVisibleHint(isVisibleToUser);
        int id = this.getId();
        if (isVisibleToUser) {
            this.notifyVisible();
        } else {
            this.notifyHidden();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.viewPager = this.findViewPager();
        this.adapter = this.createAdapter2();

        this.viewPager.setAdapter(adapter);
        try {
            // Fixed at 4, so up to four pages on each side of the current one stay attached; any
            // exception is printed and ignored.
            this.viewPager.setOffscreenPageLimit(4);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stored in the public tabLayout field; a null result skips all strip setup and the scroll
        // listener.
        tabLayout = this.findTabLayout(this.binding);
        if (tabLayout != null) {
            tabLayout.setSelectedIndicatorColors(this.indicatorColors2());
            tabLayout.setTextSelectedColors(
                    new String[]{
                            ThemeColorStrings.topMenuTextHighlight,
                            ThemeColorStrings.topMenuTextHighlight,
                            ThemeColorStrings.topMenuTextHighlight,
                            ThemeColorStrings.topMenuTextHighlight,
                            ThemeColorStrings.topMenuTextHighlight,
                            ThemeColorStrings.topMenuTextHighlight

                    });
            tabLayout.setTextUnselectColors(new
                    String[]{
                    ThemeColorStrings.topMenuText,
                    ThemeColorStrings.topMenuText,
                    ThemeColorStrings.topMenuText,
                    ThemeColorStrings.topMenuText,
                    ThemeColorStrings.topMenuText,
                    ThemeColorStrings.topMenuText

            });
            tabLayout.setViewPager(this.viewPager);
            tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public final void onPageScrollStateChanged(int i) {
                    // i is the scroll state, where 0 means idle, so onVisible runs directly each
                    // time a swipe settles while this fragment is user-visible.
                    PagerFragment.this.selectedPage = i;
                    if (PagerFragment.this.getUserVisibleHint()) {
                        if (PagerFragment.this.selectedPage == 0) {
                            PagerFragment.this.onVisible();
                        }
                    }
                }

                @Override
                public final void onPageScrolled(int i, float f, int j) {
                }

                @Override
                public final void onPageSelected(int i) {
                }
            });
        }
    }

    /**
     * Assigned in onViewCreated; it stays null before that, or when findTabLayout finds none.
     */
    public StreamingSlidingTabLayout tabLayout;
}
