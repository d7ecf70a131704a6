package tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.brabetix.streaming.util.MyMenuTabTitles;
import com.brabetix.streaming.view.StreamingSlidingTabLayout;

import base.BaseFragment;

/**
 * A screen of tabs: it inflates getLayoutId() and binds its views, puts createTabAdapter()'s pages
 * in the pager getViewPagerId() names, and joins the tab strip getTabLayoutId() names to it, with
 * getTabTitles() as the strip's indicator colours. onFragmentResume and onFragmentPause run when the
 * screen resumes and pauses.
 */
public abstract class BaseTabFragment extends BaseFragment {
    public ViewPager viewPager;
    public StreamingSlidingTabLayout slidingTabLayout;
    public TabFragmentAdapter tabAdapter;

    public abstract TabFragmentAdapter createTabAdapter();

    public abstract String[] getTabTitles();

    public abstract int getViewPagerId();

    public abstract int getTabLayoutId();

    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(getViewPagerId());
        tabAdapter = createTabAdapter();
        viewPager.setAdapter(tabAdapter);
        slidingTabLayout = view.findViewById(getTabLayoutId());
        if (slidingTabLayout != null) {
            slidingTabLayout.setSelectedIndicatorColors(getTabTitles());
            slidingTabLayout.setTextSelectedColors(MyMenuTabTitles.getSelectedTextColors());
            slidingTabLayout.setViewPager(viewPager);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onFragmentResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        onFragmentPause();
    }

    @Override
    public void onFragmentResume() {
    }

    public void onFragmentPause() {
    }
}
