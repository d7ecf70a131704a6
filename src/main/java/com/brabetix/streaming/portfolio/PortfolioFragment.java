/*
 * Configures a StreamingMainTabFragment for the portfolio screen by supplying its layout, view
 * pager and sliding tab ids, a PortfolioPagerAdapter, and tab titles from MyMenuTabTitles. Every
 * override is final, so subclasses cannot change this setup.
 */
package com.brabetix.streaming.portfolio;

import com.brabetix.streaming.R;
import com.brabetix.streaming.util.MyMenuTabTitles;
import com.brabetix.streaming.view.StreamingMainTabFragment;
import app.tabs.TabPagerAdapter;

public class PortfolioFragment extends StreamingMainTabFragment {

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_portfolio;
    }

    @Override
    public final int getViewPagerId() {
        return R.id.pf_viewpage;
    }

    @Override
    public final int getSlidingTabId() {
        return R.id.pf_slidingTab;
    }

    @Override
    public final TabPagerAdapter createPagerAdapter() {
        // The child fragment manager is passed so the pager's pages are nested under this fragment
        // rather than the activity.
        return new PortfolioPagerAdapter(getActivity(), getChildFragmentManager());
    }

    @Override
    public final String[] getTabTitles() {
        return MyMenuTabTitles.getTitles();
    }
}
