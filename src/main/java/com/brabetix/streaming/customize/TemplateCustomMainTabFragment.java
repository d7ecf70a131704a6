/*
 * Shows one custom main tab. CustomizeManager.createFragment sets tabIndex to 0, 1 or 2, and
 * createAdapter passes it to the pager adapter together with the activity and the child fragment
 * manager. Tab titles come from MyMenuTabTitles, and the layout and pager ids come from resources.
 */
package com.brabetix.streaming.customize;

import com.brabetix.streaming.R;
import com.brabetix.streaming.util.MyMenuTabTitles;
import app.tabs.TabPagerAdapter;
import com.brabetix.streaming.view.StreamingMainTabFragment;

public class TemplateCustomMainTabFragment extends StreamingMainTabFragment {
    public int tabIndex;

    @Override
    public final TabPagerAdapter createAdapter() {
        return new CustomTabPagerAdapter(this.getActivity(), this.getChildFragmentManager(), this.tabIndex);
    }

    @Override
    public final String[] getTabTitles() {
        return MyMenuTabTitles.getTitles();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_cust;
    }

    @Override
    public final int getViewPagerId() {
        return R.id.cust_viewpage;
    }

    @Override
    public final int getInitialPosition() {
        return -1;
    }
}
