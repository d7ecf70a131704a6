/*
 * Hosts the conditional-order pages in a tabbed pager and switches between that pager and a
 * no-permission panel based on the session's authorization. While visible it is subscribed to the
 * default EventBus and to the shared ResultHandler. Because of that subscription, OrderMarker
 * events jump to the second page and AccountRefreshEvent events redo the permission check.
 * onCreateView must run first: it binds the views and stores the MainActivity that backToMore and
 * updatePermissionViews rely on.
 */
package com.brabetix.streaming.moremenu.condiseos.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import base.BaseTabFragment;
import app.tabs.TabPagerAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

import app.message.ResultHandler;

import events.AccountRefreshEvent;
import app.event.PlaceholderEventP;

import app.i18n.LocalizedNameProvider;
import app.i18n.OrderStateListener;

import app.order4.OrderMarker;

import app.message.RealtimeDispatcher;

import pager.DcaPagerAdapter;

import app.session2.Session;

import com.brabetix.streaming.util.MyMenuTabTitles;

/**
 * Tab host for the conditional-order screens. It shows the pager and tabs only to users with
 * permission, and listens to the event bus and ResultHandler only while visible.
 */
public class CondiSeosMainFragment extends BaseTabFragment implements LocalizedNameProvider, OrderStateListener {

    /**
     * The same process-wide ResultHandler instance is used by every fragment that reads
     * ResultHandler.instance; this fragment only adds itself to it while visible.
     */
    public final ResultHandler eventHub = ResultHandler.instance;

    @BindView(R.id.group_no_permission)
    View groupNoPermission;

    @BindView(R.id.stl_menu)
    View tab;

    /**
     * Set in onCreateView; the cast there throws ClassCastException if the host activity is not a
     * MainActivity.
     */
    public MainActivity activity;

    /**
     * Delivered on the main thread by EventBus while registered; moves the pager to page index 1
     * with smooth scrolling.
     */
    public void onEventMainThread(OrderMarker event) {
        viewPager.setCurrentItem(1, true);
    }

    @Override
    public final int getViewPagerId() {
        return R.id.vp_content;
    }

    @Override
    public final int getTabLayoutId() {
        return R.id.stl_menu;
    }

    /**
     * Pages are added through the child fragment manager, so they are tied to this fragment's
     * lifecycle rather than to the activity's.
     */
    @Override
    public final TabPagerAdapter createPagerAdapter() {
        getActivity();
        FragmentManager fragmentManager = getChildFragmentManager();

        return new DcaPagerAdapter(fragmentManager, 0);
    }

    @Override
    public final String[] getTabTitles() {
        return MyMenuTabTitles.getTitles();
    }

    /**
     * Returns to the menu page whose index is stored in the session's menu configuration; activity
     * is null until onCreateView has run.
     */
    @OnClick(R.id.btn_back)
    public void backToMore() {
        activity.showPage(Session.getInstance().searchHistory.menuConfig.morePosition, 0, false);
    }

    /**
     * An account change can grant or revoke authorization, so the pager and the no-permission
     * panel are re-chosen.
     */
    public void onEventMainThread(AccountRefreshEvent event) {
        updatePermissionViews();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_condi_seos;
    }

    /**
     * Unregisters first so that the register call below never hits an existing registration;
     * EventBus throws on a duplicate register. It then adds itself to both the default bus and the
     * ResultHandler. Failures at each step are swallowed, so one failed step does not block the
     * next. A PlaceholderEventP is published only after registration, and the views are refreshed
     * last.
     */
    @Override
    public final void onVisible() {
        super.onVisible();
        ResultHandler eventHub = this.eventHub;
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            // ignored
        }
        try {
            eventHub.emitEntries(this);
            eventHub.removeDelivery(this);
        } catch (EventBusException e) {
            // ignored
        }
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            // ignored
        }
        try {
            eventHub.addRecord(this);
            eventHub.addDelivery(this);
            ((RealtimeDispatcher) eventHub.helper).publishEvent(new PlaceholderEventP());
        } catch (EventBusException e) {
            // ignored
        }
        updatePermissionViews();
    }

    /**
     * Runs only the teardown half of onVisible, so no events reach this fragment while it is
     * hidden.
     */
    @Override
    public final void onInvisible() {
        super.onInvisible();
        ResultHandler eventHub = this.eventHub;
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            // ignored
        }
        try {
            eventHub.emitEntries(this);
            eventHub.removeDelivery(this);
        } catch (EventBusException e) {
            // ignored
        }
    }

    @Override
    public final String getDisplayName() {
        return getClass().getSimpleName();
    }

    /**
     * Exactly one of the two states is shown: an authorized session gets the tab strip and pager,
     * anyone else gets only the no-permission group.
     */
    public final void updatePermissionViews() {
        if (Session.getInstance().isAuthorized()) {
            groupNoPermission.setVisibility(View.GONE);
            tab.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
        } else {
            groupNoPermission.setVisibility(View.VISIBLE);
            tab.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
        }
    }

    /**
     * The base class inflates the layout and sets up the pager; binding must follow it because the
     * bound ids live in the returned view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        activity = (MainActivity) getActivity();
        return view;
    }
}
