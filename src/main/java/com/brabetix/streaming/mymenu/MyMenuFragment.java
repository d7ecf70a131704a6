/*
 * Top-level my-menu tab that gives the shared tab fragment what it needs. It supplies the pager
 * adapter, the tab titles, the layout, the view pager id and 27 as its main tab id.
 */
package com.brabetix.streaming.mymenu;

import com.brabetix.streaming.R;
import com.brabetix.streaming.util.MyMenuTabTitles;
import app.tabs.TabPagerAdapter;
import com.brabetix.streaming.view.StreamingMainTabFragment;

public class MyMenuFragment extends StreamingMainTabFragment {

    @Override
    public final TabPagerAdapter createPagerAdapter() {
        // The child fragment manager is used because the pages are nested inside this fragment.
        return new MyMenuTabAdapter(getActivity(), getChildFragmentManager());
    }

    @Override
    public final String[] getTabTitles() {
        return MyMenuTabTitles.getTitles();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_mymenu;
    }

    @Override
    public final int getViewPagerId() {
        return R.id.viewpager;
    }

    @Override
    public final int getTabLayoutId() {
        return -1;
    }

    @Override
    public final int getMainTabId() {
        return 27;
    }
}
