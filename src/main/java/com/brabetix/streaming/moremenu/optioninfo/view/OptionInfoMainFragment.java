/*
 * A tabbed options-information screen: the base StreamingMainTabFragment takes its layout, tab
 * titles, pager adapter and tab and pager view ids from these overrides. The back button sends the
 * host MainActivity to the page id held in the session's menu configuration.
 */
package com.brabetix.streaming.moremenu.optioninfo.view;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import butterknife.OnClick;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

import app.options.OptionsPagerAdapter;

import app.session2.Session;

import com.brabetix.streaming.util.MyMenuTabTitles;

import com.brabetix.streaming.view.StreamingMainTabFragment;
import app.tabs.TabPagerAdapter;

public class OptionInfoMainFragment extends StreamingMainTabFragment {

    /**
     * Set in onAttach only when the host is a MainActivity, and cleared in onDetach, so it is null
     * otherwise.
     */
    public MainActivity mainActivity;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_option_info;
    }

    @Override
    public final String[] getTabTitles() {
        return MyMenuTabTitles.getTitles();
    }

    @Override
    public final TabPagerAdapter createPagerAdapter() {
        getActivity();
        // The child fragment manager makes the pages children of this fragment.
        return new OptionsPagerAdapter(getChildFragmentManager());
    }

    @Override
    public final int getTabLayoutId() {
        return R.id.option_info_slidingTab;
    }

    @Override
    public final int getViewPagerId() {
        return R.id.option_info_viewpager;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        mainActivity = null;
    }

    @OnClick(R.id.button_back)
    public void goBackToMorePage() {
        // The field is null when the fragment is detached or hosted elsewhere, and then the click
        // is ignored.
        if (mainActivity != null) {
            mainActivity.navigateToPage(Session.getInstance().searchHistory.menuConfig.iconResourceId, 0, false);
        }
    }
}
