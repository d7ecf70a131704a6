/*
 * Hosts a pager whose tabs place and list conditional orders, and swaps the tabs for a
 * no-permission view when the session is not authorized. The base class is given the binding from
 * inflateBinding, the tab layout and pager from findTabLayout and findViewPager, and the tab
 * adapter from createAdapter2. onBindingReady stores the views that updateVisibility toggles.
 * While visible, the fragment listens on both buses: PlaceholderEventA re-evaluates authorization,
 * and OrderMarker switches to the status tab.
 */
package app.dalnetix;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.binding.BottomSheetBinding;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;
import app.event.PlaceholderEventA;
import app.event.PlaceholderEventP;
import app.i18n.LocalizedNameProvider;
import app.i18n.OrderStateListener;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.order3.OrderTabAdapter;
import app.order4.OrderMarker;
import app.screener.ScreenerUpdateRequest;
import app.session2.Session;
import app.tabs.PagerFragment;
import app.tabs.TabPagerAdapter;
import app.ui.ClickDispatcher3;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.ThemeColorStrings;
import com.brabetix.streaming.view.StreamingSlidingTabLayout;

/**
 * Parent fragment for conditional orders.
 * Contains sub-tabs: Place Cond. Order, Cond. Order Status
 */
public class CondiSeosTabFragment extends PagerFragment
        implements LocalizedNameProvider, OrderStateListener {

    /**
     * Set in onCreateView by casting the host activity, so the host must be a MainActivity.
     */
    public MainActivity mainActivity;

    @Override
    public final String getDisplayName() {
        return getClass().getSimpleName();
    }

    /**
     * Despite its name, this holds the no-permission layout. It is set in onBindingReady.
     */
    public RelativeLayout contentLayout;
    public StreamingSlidingTabLayout tabLayout3;
    public final ResultHandler eventBus = ResultHandler.instance;

    public void onEventMainThread(PlaceholderEventA msg) {
        updateVisibility();
    }

    public void onEventMainThread(OrderMarker msg) {
        // Index 1 is the second title, "Cond. Order Status", and the switch scrolls smoothly.
        viewPager.setCurrentItem(1, true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        return view;
    }

    @Override
    public final TabPagerAdapter createAdapter2() {
        getActivity();
        FragmentManager fm = getChildFragmentManager();
        OrderTabAdapter adapter = new OrderTabAdapter(fm);
        // The order of the titles fixes the tab indexes: 0 places an order and 1 shows the status.
        adapter.titles = new String[]{
                "Place Cond. Order",
                "Cond. Order Status"
        };
        return adapter;
    }

    @Override
    public final String[] indicatorColors2() {
        // All six entries use the same highlight color, so every tab indicator looks alike.
        return new String[]{
                ThemeColorStrings.topMenuBgHighlight,
                ThemeColorStrings.topMenuBgHighlight,
                ThemeColorStrings.topMenuBgHighlight,
                ThemeColorStrings.topMenuBgHighlight,
                ThemeColorStrings.topMenuBgHighlight,
                ThemeColorStrings.topMenuBgHighlight
        };
    }



    // Binds the layout's views by hand and reports the first one that is missing.
    @Override
    public final androidx.viewbinding.ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_condi_seos, container, false);
        // Same pattern as the status fragment: missingId is set before each root lookup so the
        // exception names the first missing view.
        int missingId = R.id.btn_back;
        ImageView backButton = ViewBindings.findChildViewById(view, R.id.btn_back);
        if (backButton != null) {
            missingId = R.id.fm_mo_condi_seos_no_permission;
            View noPermissionView = ViewBindings.findChildViewById(view, R.id.fm_mo_condi_seos_no_permission);
            if (noPermissionView != null) {
                // The cast requires the included no-permission view to be a RelativeLayout. Its
                // text child is checked separately, and its own resources name it in the
                // exception.
                RelativeLayout noPermissionLayout = (RelativeLayout) noPermissionView;
                if (ViewBindings.findChildViewById(noPermissionView, R.id.text_no_permission) == null) {
                    String resourceName = noPermissionView.getResources().getResourceName(R.id.text_no_permission);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                // The same layout is passed twice. onBindingReady later reads it back as
                // contentView.noPermissionLayout.
                ScreenerUpdateRequest noPermissionBinding = new ScreenerUpdateRequest(noPermissionLayout, noPermissionLayout);
                missingId = R.id.stl_menu;
                StreamingSlidingTabLayout slidingTabLayout = ViewBindings.findChildViewById(view, R.id.stl_menu);
                if (slidingTabLayout != null) {
                    missingId = R.id.txt_title;
                    // The title is only checked for presence and is not kept in the binding.
                    if (ViewBindings.findChildViewById(view, R.id.txt_title) != null) {
                        missingId = R.id.vp_content;
                        ViewPager pager = ViewBindings.findChildViewById(view, R.id.vp_content);
                        if (pager != null) {
                            // The root view is cast to RelativeLayout, so the layout's root must
                            // be one.
                            return new BottomSheetBinding((RelativeLayout) view, backButton, noPermissionBinding,
                                    slidingTabLayout, pager);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final StreamingSlidingTabLayout findTabLayout(androidx.viewbinding.ViewBinding binding) {
        // Both finders cast to BottomSheetBinding, so they only work with the binding returned by
        // inflateBinding.
        return ((BottomSheetBinding) binding).tabLayout;
    }

    @Override
    public final ViewPager findViewPager() {
        return ((BottomSheetBinding) binding).viewPager;
    }

    /**
     * The back button icon gets a ClickDispatcher3 built with this fragment.
     */
    @Override
    public final void onBindingCreated(androidx.viewbinding.ViewBinding binding) {
        ((BottomSheetBinding) binding).icon.setOnClickListener(new ClickDispatcher3(this, 15));
    }

    @Override
    public final void onBindingReady(androidx.viewbinding.ViewBinding binding) {
        BottomSheetBinding b = (BottomSheetBinding) binding;
        // contentView is the ScreenerUpdateRequest built in inflateBinding. Its no-permission
        // layout becomes the view shown to unauthorized users.
        contentLayout = (RelativeLayout) b.contentView.noPermissionLayout;
        tabLayout3 = b.tabLayout;
    }

    // Shows the tabs only for authorized users, otherwise the no-permission view.
    public final void updateVisibility() {
        // Requires onBindingReady and the view pager to be set first. Otherwise contentLayout,
        // tabLayout3 or viewPager is null and this throws.
        if (Session.getInstance().isAuthorized()) {
            contentLayout.setVisibility(View.GONE);
            tabLayout3.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            tabLayout3.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        // Unregistering before registering keeps repeated visits from subscribing twice.
        unregisterEventBus();
        registerEventBus();
        // Authorization is checked again on every visit, so a login or logout made elsewhere shows
        // up.
        updateVisibility();
    }

    @Override
    public final void onInvisible() {
        super.onInvisible();
        unregisterEventBus();
    }

    /**
     * Each bus has its own try, so a failure on EventBus does not skip ResultHandler. Errors from
     * either one are swallowed.
     */
    private void unregisterEventBus() {
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception ignored) {
        }
        try {
            eventBus.emitEntries(this);
            eventBus.removeDelivery(this);
        } catch (EventBusException ignored) {
        }
    }

    private void registerEventBus() {
        try {
            EventBus.getDefault().register(this);
        } catch (Exception ignored) {
        }
        try {
            eventBus.addRecord(this);
            eventBus.addDelivery(this);
            // The cast is outside what the catch covers, so a helper that is not a
            // RealtimeDispatcher throws past it.
            RealtimeDispatcher tracker = (RealtimeDispatcher) eventBus.helper;
            PlaceholderEventP mgr = new PlaceholderEventP();
            // Published only after both subscriptions succeed. An EventBusException from addRecord
            // or addDelivery skips it.
            tracker.publishEvent(mgr);
        } catch (EventBusException ignored) {
        }
    }
}
