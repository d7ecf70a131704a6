package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brabetix.streaming.util.MyMenuTabTitles;
import com.brabetix.streaming.view.StreamingSlidingTabLayout;

import app.tabs.TabPagerAdapter;

/**
 * Tab host of the middle-version screens: inflates getLayoutId, puts the pages of
 * createPagerAdapter in the pager and ties the tab strip to it. While the host is resumed, the
 * page in front gets onVisible and the page left gets onInvisible; pausing the host hides the
 * page in front.
 */
public abstract class BaseTabFragment extends BaseFragment {

    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    public StreamingSlidingTabLayout tabLayout;

    public abstract int getLayoutId();

    public abstract int getViewPagerId();

    public abstract int getTabLayoutId();

    public abstract TabPagerAdapter createPagerAdapter();

    /** The tab strip's indicator colour names, one a tab, cycled when there are more tabs. */
    public abstract String[] getTabTitles();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = (ViewPager) view.findViewById(getViewPagerId());
        pagerAdapter = createPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(4);
        tabLayout = (StreamingSlidingTabLayout) view.findViewById(getTabLayoutId());
        tabLayout.setSelectedIndicatorColors(getTabTitles());
        tabLayout.setTextSelectedColors(MyMenuTabTitles.getSelectedTextColors());
        tabLayout.setTextUnselectColors(MyMenuTabTitles.getUnselectedTextColors());
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int current = viewPager.getCurrentItem();

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (isResumed()) {
                    pageInvisible(current);
                    pageVisible(position);
                }
                current = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        onVisible();
    }

    @Override
    public void onPause() {
        onInvisible();
        super.onPause();
    }

    /**
     * Posted, because the pages are resumed only after the host's own onResume has returned.
     */
    @Override
    public void onVisible() {
        if (viewPager != null) {
            viewPager.post(() -> {
                if (isResumed() && viewPager != null) {
                    pageVisible(viewPager.getCurrentItem());
                }
            });
        }
    }

    @Override
    public void onInvisible() {
        if (viewPager != null) {
            pageInvisible(viewPager.getCurrentItem());
        }
    }

    void pageVisible(int position) {
        Fragment page = pagerAdapter != null ? pagerAdapter.getFragment(position) : null;
        if (page instanceof BaseFragment && page.isResumed()) {
            ((BaseFragment) page).onVisible();
        }
    }

    void pageInvisible(int position) {
        Fragment page = pagerAdapter != null ? pagerAdapter.getFragment(position) : null;
        if (page instanceof BaseFragment && page.isResumed()) {
            ((BaseFragment) page).onInvisible();
        }
    }
}
