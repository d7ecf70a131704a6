/*
 * Shows a tabbed screen with a pager whose pages come from CondiSeosTabAdapter, and the parent
 * sliding-tab fragment builds it from the layout, tab-strip and pager ids given here. On each
 * resume it first clears any earlier registrations, then subscribes to the default EventBus and to
 * the API client's refresh and permission listeners, posts a PermissionChangedEvent and redraws
 * the permission state. Leaving the fragment removes those subscriptions. updatePermissionView,
 * which also runs on AccountChangedEvent, shows either the no-permission group or the tab strip
 * and pager, depending on the active account.
 */
package com.brabetix.streaming.mymenu.condiseos.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.r2d2.RefreshListener;
import com.brabetix.r2d2.R2d2Client;
import com.brabetix.r2d2.PermissionListener;
import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.event.PermissionChangedEvent;
import com.brabetix.streaming.event.AccountChangedEvent;
import com.brabetix.streaming.mymenu.condiseos.adapter.CondiSeosTabAdapter;
import com.brabetix.streaming.mymenu.condiseos.model.GotoCondiOrderStatusAction;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.util.MyMenuTabTitles;
import com.brabetix.streaming.view.StreamingSubSlidingTabFragment;
import app.tabs.TabPagerAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

/**
 * Implements RefreshListener and PermissionListener so the API client can hold this fragment as a
 * listener between doResumeFragment and doLeaveFragment.
 */
public class CondiSeosMainFragment extends StreamingSubSlidingTabFragment implements RefreshListener, PermissionListener {

    /**
     * Shown only when the active account lacks permission; tab and viewPager are hidden in that
     * case.
     */
    @BindView(R.id.group_no_permission)
    View groupNoPermission;
    @BindView(R.id.stl_menu)
    View tab;

    private MainActivity mainActivity;

    /**
     * Both indices go into the arguments bundle under the keys tabIndex and subtabIndex, so
     * Android keeps them when it re-creates the fragment.
     */
    public static CondiSeosMainFragment newInstance(int tabIndex, int subtabIndex) {
        CondiSeosMainFragment fragment = new CondiSeosMainFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("tabIndex", tabIndex);
        bundle.putInt("subtabIndex", subtabIndex);
        fragment.setArguments(bundle);

        return fragment;
    }

    /** Subscribe api */
    private R2d2Client apiClient = EventDispatcher.getClient();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Must follow super.onCreateView because it binds to the view the parent returns;
        // groupNoPermission, tab and the back-button click stay unset until it runs.
        ButterKnife.bind(this, view);

        // Throws ClassCastException if the host is not MainActivity; backToMore needs this field.
        mainActivity = (MainActivity) getActivity();

        return view;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_condi_seos;
    }

    @Override
    public final TabPagerAdapter createPagerAdapter() {
        return new CondiSeosTabAdapter(getActivity(), getChildFragmentManager());
    }

    @Override
    public final int getTabLayoutId() {
        return R.id.stl_menu;
    }

    @Override
    public final int getViewPagerId() {
        return R.id.vp_content;
    }

    @Override
    public final String[] getTabIndicatorColors() {
        return MyMenuTabTitles.getTitles();
    }

    @OnClick(R.id.btn_back)
    public void backToMore() {
        // Goes to the my-menu position stored in the user's customize settings; it depends on
        // mainActivity having been set in onCreateView.
        mainActivity.navigateTo(UserSession.getInstance().customizeManager.getMymenuPosition(), 0, false);
    }

    @Override
    public final void doResumeFragment() {
        super.doResumeFragment();
        // Clears earlier registrations first, so a second resume does not add duplicate listeners
        // or trip EventBus, which throws when the same subscriber registers twice.
        unregisterEvents();

        // Register some evemts
        try { EventBus.getDefault().register(this); } catch (Exception ignored) { }
        try {
            apiClient.registerRefreshListener(this);
            apiClient.registerPermissionListener(this);

            apiClient.getInstance().post(new PermissionChangedEvent());

        } catch (EventBusException ignored) { }

        // Runs even when a registration above failed, because those exceptions are swallowed.
        updatePermissionView();
    }

    @Override
    public final void doLeaveFragment() {
        super.doLeaveFragment();
        unregisterEvents();
    }

    /**
     * Each unsubscribe has its own try, so a failure on the EventBus side still lets the API
     * listeners be removed. It is also harmless when nothing is registered.
     */
    private void unregisterEvents() {
        // Unregister some evemts
        try { EventBus.getDefault().unregister(this); } catch (Exception ignored) { }
        try {
            apiClient.unregisterRefreshListener(this);
            apiClient.unregisterPermissionListener(this);
        } catch (EventBusException ignored) { }
    }

    /** สั่ง action เพื่อดูคำสั่ง conditional order */
    public void onEventMainThread(GotoCondiOrderStatusAction action) {
        // Index 1 is the second page. EventBus delivers this on the main thread because of the
        // onEventMainThread method name.
        viewPager.setCurrentItem(1, true);
    }

    public void onEventMainThread(AccountChangedEvent e) {
        updatePermissionView();
    }

    private void updatePermissionView() {
        // Switches the two states as a pair: views that are not wanted become GONE, so they take
        // no space.
        if (UserSession.getInstance().getActiveAccount().hasCondiSeosPermission()) {
            groupNoPermission.setVisibility(View.GONE);
            tab.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);

        } else {
            groupNoPermission.setVisibility(View.VISIBLE);
            tab.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
        }
    }

    @Override
    public final String getPageName() {
        // Gives "CondiSeosMainFragment" as the page name.
        return this.getClass().getSimpleName();
    }
}
