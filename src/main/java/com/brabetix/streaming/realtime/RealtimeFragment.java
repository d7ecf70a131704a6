/*
 * Gives StreamingMainTabFragment the realtime screen's layout, view-pager id, tab-strip id and tab
 * titles, plus a RealtimePagerAdapter that supplies the pages.
 */
package com.brabetix.streaming.realtime;

import com.brabetix.streaming.R;
import com.brabetix.streaming.util.MyMenuTabTitles;
import app.tabs.TabPagerAdapter;
import com.brabetix.streaming.view.StreamingMainTabFragment;

public class RealtimeFragment extends StreamingMainTabFragment {

    @Override
    public final TabPagerAdapter createPagerAdapter() {
        // The child fragment manager ties the pages to this fragment's lifecycle rather than to
        // the activity's.
        return new RealtimePagerAdapter(getActivity(), getChildFragmentManager());
    }

    @Override
    public final String[] getTabTitles() {
        // The titles come from MyMenuTabTitles, not from this screen's resources.
        return MyMenuTabTitles.getTitles();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_realtime;
    }

    @Override
    public final int getViewPagerResId() {
        return R.id.rt_viewpage;
    }

    @Override
    public final int getTabLayoutResId() {
        return R.id.rt_slidingTab;
    }
}
