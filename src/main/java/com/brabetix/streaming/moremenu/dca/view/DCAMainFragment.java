/*
 * Hosts the DCA section as a three-page tabbed screen. Page 0 is place order, page 1 is order
 * status and anything else is back testing, matching the indexes used by the event handlers and
 * updateScreenTracking. onCreateView builds two presenters that later calls depend on. Each resume
 * re-registers this fragment on the greenrobot EventBus and on the shared ResultHandler, replays
 * one stored pending event, and, unless pendingRequestFlags is 255, posts a DCA init request built
 * from the session's accounts. The onEventMainThread handlers switch pages, show messages or
 * reload data. refreshOrderPages copies the presenters' cached data into the child pages once they
 * exist.
 */
package com.brabetix.streaming.moremenu.dca.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingSlidingTabLayout;
import com.brabetix.streaming.view.StreamingSlidingTabLayout.TabChangeListener;

import java.util.ArrayList;
import java.util.List;

import adapter.DcaPagerAdapter;

import analytics.AnalyticsHelper;
import analytics.StatTracker;

import api.ApiService;
import api.DcaTabTitles;
import com.brabetix.streaming.util.ApiRequest;
import api.UrlParams;
import api.UrlTemplate;

import de.greenrobot.event.EventBusException;
import de.greenrobot.event.EventBus;

import app.message.RealtimeDispatcher;

import events.AccountRefreshEvent;
import app.event.PendingEventHolder;
import app.event.ScreenEnterEvent;

import app.message.ResultHandler;

import app.account4.AccountEquityInfo;

import events.AccountSelectedEvent;
import events.ErrorMessageEvent;
import events.ReloadEvent;
import events.ShowBackTestEvent;
import events.ShowMessageEvent;
import events.ShowOrderStatusEvent;
import events.TransactionCompletedEvent;

import app.http.HttpMethod;

import app.backtest.NoOpPageChangeListener;

import app.i18n.LocalizedNameProvider;
import app.i18n.OrderStateListener;
import app.i18n.AppEvent;

import model.DcaAccount;
import model.DcaInitData;
import model.DcaInitDataBody;


import order.DcaOrderData;

import presenter.DcaDataLoader;
import presenter.DcaDataPresenter;
import presenter.DcaDataPresenter.DcaDataCallback;
import presenter.DcaInitDataHandler;
import presenter.DcaInitPresenter;
import presenter.DcaInitPresenter.DcaInitCallback;

import app.session2.Session;

import tabs.BaseTabFragment;
import tabs.TabFragmentAdapter;
import tabs.TabPageFragment;

import util.RequestTags;

public class DCAMainFragment extends BaseTabFragment implements LocalizedNameProvider, OrderStateListener, DcaInitCallback, DcaDataCallback, TabChangeListener {
    /**
     * Shared singleton. Its helper is cast to RealtimeDispatcher for posting events, and the
     * presenters' appContext.client gets the same cast to send requests.
     */
    public final ResultHandler busRegistry = ResultHandler.instance;

    public DcaInitPresenter dcaInitPresenter;
    public MainActivity mainActivity;
    public DcaDataPresenter orderDataPresenter;
    /**
     * Only the exact value 255 makes onFragmentResume skip the init request. Every assignment in
     * this class writes 0, which leaves the request enabled.
     */
    public int pendingRequestFlags = 0;
    public DcaPagerAdapter pagerAdapter;
    /**
     * hideAllViews dereferences these bound views directly after super.onCreateView, so they must
     * already be bound by then or onCreateView throws.
     */
    @BindView(R.id.container_dca_no_permission)
    RelativeLayout containerDcaNoPermission;
    @BindView(R.id.dca_slidingTab)
    StreamingSlidingTabLayout dcaSlidingTab;
    @BindView(R.id.dca_viewpage)
    ViewPager dcaViewpage;
    @BindView(R.id.text_view_no_permission)
    TextView textViewNoPermission;
    @BindView(R.id.waitBar)
    ProgressBar waitBar;

    /**
     * The page switch happens even for a null message. Only non-null messages reach the adapter's
     * showMessage.
     */
    public void onEventMainThread(ErrorMessageEvent errorMessageEvent) {
        viewPager.setCurrentItem(0, true);
        if (errorMessageEvent.message != null) {
            this.pagerAdapter.showMessage(errorMessageEvent.message);
        }
    }

    @Override
    public void showError(String errorMessage) {
        // All four containers are hidden before the error is posted through the shared dispatcher,
        // so no stale page stays visible behind it.
        hideAllViews();
        androidx.activity.UiText.showError(errorMessage, (RealtimeDispatcher) this.busRegistry.helper);
    }

    @Override
    public void onHideRequested() {
        hideAllViews();
    }

    // Re-subscribes to events and requests the DCA init data unless suppressed.
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Unregister comes before register because greenrobot EventBus throws when the same
        // subscriber registers twice. Failures are swallowed, so a first resume where nothing was
        // registered still goes on.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception unused) {
        }
        try {
            // The same remove-then-add sequence is applied to the shared ResultHandler, so
            // repeated resumes leave a single entry for this fragment.
            this.busRegistry.emitEntries(this);
            this.busRegistry.removeDelivery(this);
        } catch (EventBusException unused) {
        }
        try {
            EventBus.getDefault().register(this);
        } catch (Exception unused) {
        }
        try {
            this.busRegistry.addRecord(this);
            this.busRegistry.addDelivery(this);
            ((RealtimeDispatcher) this.busRegistry.helper).post(new ScreenEnterEvent());
        } catch (EventBusException unused) {
        }
        // The stored event is posted at most once and then cleared, so a later resume or
        // refreshOrderPages will not deliver it again.
        PendingEventHolder pendingEventHolder = PendingEventHolder.instance;
        AppEvent pendingEvent = pendingEventHolder.event;
        if (pendingEvent != null) {
            ((RealtimeDispatcher) ResultHandler.instance.helper).post(pendingEvent);
        }
        pendingEventHolder.event = null;
        if (this.pendingRequestFlags != 255) {
            DcaInitPresenter presenter = this.dcaInitPresenter;
            List<AccountEquityInfo> accounts = Session.getInstance().futureList;
            ArrayList<DcaAccount> dcaAccounts = new ArrayList<>();
            DcaInitDataBody body = new DcaInitDataBody();
            // Only accounts whose otherType is non-null and non-empty are sent. For example, three
            // session accounts with otherType "X", null and "" produce a body with one DcaAccount.
            for (AccountEquityInfo account : accounts) {
                String linkedAccountNo = account.otherType;
                if (linkedAccountNo != null && !linkedAccountNo.isEmpty()) {
                    DcaAccount dcaAccount = new DcaAccount();
                    dcaAccount.setAccountNo(account.accountNo);
                    dcaAccount.setLinkedAccountNo(account.otherType);
                    String accountName = account.frontType;
                    // A null frontType is sent as an empty account name rather than null.
                    if (accountName == null) {
                        accountName = "";
                    }
                    dcaAccount.setAccountName(accountName);
                    dcaAccounts.add(dcaAccount);
                }
            }
            body.setAccounts(dcaAccounts);
            // When not logged in, the init request is skipped. By then the bus registration
            // and the pending-event post have already happened.
            if (!ApiService.isLoggedIn()) {
                return;
            }
            // The Gson-serialized account list becomes the POST body. The response goes to a
            // DcaInitDataHandler built from the init presenter's callback and context.
            UrlParams urlParams = new UrlParams();
            ApiRequest request = new ApiRequest();
            request.url = ApiService.getBaseUrl() + UrlTemplate.resolve("/api/dca/v3/{brokerId}/init-data", urlParams);
            request.method = HttpMethod.POST;
            request.tag = RequestTags.build(new StringBuilder("dca.init.data."));
            request.setBody(new Gson().toJson(body));
            ((RealtimeDispatcher) presenter.appContext.client).send(request, new DcaInitDataHandler(presenter, presenter.callback, presenter.context));
            // Reset only after a request is actually sent. The not-logged-in return above leaves
            // the flags unchanged.
            this.pendingRequestFlags = 0;
        }
    }

    @OnClick({2131296635})
    public void goBackToMorePage() {
        // The soft keyboard is hidden only when the focused view is an EditText. "input_method" is
        // the input method system service name.
        if (getActivity().getCurrentFocus() != null && (getActivity().getCurrentFocus() instanceof EditText)) {
            ((InputMethodManager) getActivity().getSystemService("input_method")).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
        // The target page index comes from the session's menu configuration rather than a fixed
        // position.
        this.mainActivity.navigateTo(Session.getInstance().searchHistory.menuConfig.morePosition, 0, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The inherited tab layout may be absent, so the tab-change listener is attached only when
        // it exists.
        if (this.slidingTabLayout != null) {
            this.slidingTabLayout.setListener(this);
        }
    }

    @Override
    public TabFragmentAdapter createTabAdapter() {
        getActivity();
        // The adapter is also kept in pagerAdapter, because the event handlers and
        // refreshOrderPages reach the child pages through it.
        DcaPagerAdapter dcaPagerAdapter = new DcaPagerAdapter(getChildFragmentManager(), 1);
        this.pagerAdapter = dcaPagerAdapter;
        return dcaPagerAdapter;
    }

    @Override
    public String[] getTabTitles() {
        return DcaTabTitles.getTitles();
    }

    @Override
    public int getViewPagerId() {
        return R.id.dca_viewpage;
    }

    @Override
    public int getTabLayoutId() {
        return R.id.dca_slidingTab;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dca;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.pendingRequestFlags = 0;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        this.mainActivity = (MainActivity) getActivity();
        // A fresh view starts with the init request enabled for the next resume.
        this.pendingRequestFlags = 0;
        // Both presenters are created here and used by onFragmentResume, loadDcaData, the event
        // handlers and refreshOrderPages, so those must not run before onCreateView.
        this.dcaInitPresenter = new DcaInitPresenter(this, getActivity());
        this.orderDataPresenter = new DcaDataPresenter(this, getActivity());
        // The screen starts with every section hidden until permission or data handling decides
        // what to show.
        hideAllViews();
        dcaViewpage.addOnPageChangeListener(new NoOpPageChangeListener());
        return onCreateView;
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        try {
            // This mirrors the resume sequence without re-registering, so no events reach this
            // fragment while it is paused.
            EventBus.getDefault().unregister(this);
        } catch (Exception unused) {
        }
        try {
            this.busRegistry.emitEntries(this);
            this.busRegistry.removeDelivery(this);
        } catch (EventBusException unused) {
        }
        this.pendingRequestFlags = 0;
    }

    public void onEventMainThread(ShowOrderStatusEvent showOrderStatusEvent) {
        // Switches to page 1, the order status page.
        viewPager.setCurrentItem(1, true);
    }

    public void onEventMainThread(ShowBackTestEvent showBackTestEvent) {
        // Switches to page 2, the back testing page.
        viewPager.setCurrentItem(2, true);
    }

    public void onEventMainThread(ReloadEvent reloadEvent) {
    }

    public void onEventMainThread(ShowMessageEvent showMessageEvent) {
        viewPager.setCurrentItem(0, true);
        this.pagerAdapter.showMessage(showMessageEvent.message);
    }

    public void onEventMainThread(TransactionCompletedEvent transactionCompletedEvent) {
        // The page switches to order status even when there is no message. The confirmation dialog
        // appears only for a non-null message.
        viewPager.setCurrentItem(1, true);
        if (transactionCompletedEvent.message == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.transaction_completed));
        builder.setMessage(transactionCompletedEvent.message);
        // The OK button only dismisses the dialog; it triggers no other action.
        builder.setPositiveButton(getResources().getString(R.string.alert_ok), new DismissDialogListener());
        builder.show();
    }

    /**
     * Child pages may not exist yet, so each page is null-checked. The place-order page always
     * refreshes its pin, but gets limits and userData only when both presenters hold data. The
     * order-status page is updated only while attached to an activity. Any exception, such as a
     * failed cast, is swallowed, so the wait bar is still hidden and the pending event still
     * replayed.
     */
    public void refreshOrderPages() {
        DcaPagerAdapter adapter = this.pagerAdapter;
        DcaInitData initData = this.dcaInitPresenter.initData;
        DcaOrderData orderData = this.orderDataPresenter.orderData;
        try {
            TabPageFragment placeOrderPage = adapter.placeOrderFragment;
            if (placeOrderPage != null) {
                DCAPlaceOrderFragment fragment = (DCAPlaceOrderFragment) placeOrderPage;
                fragment.refreshPin();
                if (initData != null && orderData != null) {
                    fragment.limits = initData;
                    fragment.userData = orderData;
                }
            }
            TabPageFragment orderStatusPage = adapter.orderStatusFragment;
            if (orderStatusPage != null) {
                DCAOrderStatusFragment fragment = (DCAOrderStatusFragment) orderStatusPage;
                if (fragment.getActivity() != null) {
                    fragment.setOrderData(orderData);
                    fragment.refreshList();
                }
            }
        } catch (Exception unused) {
        }
        this.waitBar.setVisibility(View.GONE);
        PendingEventHolder pendingEventHolder = PendingEventHolder.instance;
        AppEvent pendingEvent = pendingEventHolder.event;
        if (pendingEvent != null) {
            ((RealtimeDispatcher) ResultHandler.instance.helper).post(pendingEvent);
        }
        pendingEventHolder.event = null;
    }

    public void showNoPermission(String errorMessage) {
        // false is passed, so the analytics snapshot is recorded but the current screen name is
        // not set.
        updateScreenTracking(false);
        this.containerDcaNoPermission.setVisibility(View.VISIBLE);
        this.dcaViewpage.setVisibility(View.GONE);
        this.dcaSlidingTab.setVisibility(View.GONE);
        this.waitBar.setVisibility(View.GONE);
        this.textViewNoPermission.setText(errorMessage);
    }

    public void loadDcaData() {
        updateScreenTracking(true);
        this.containerDcaNoPermission.setVisibility(View.GONE);
        this.dcaViewpage.setVisibility(View.VISIBLE);
        this.dcaSlidingTab.setVisibility(View.VISIBLE);
        // The account number comes from the session's default instrument. The data request and the
        // DcaDataLoader both use it, so the response can be matched to that account.
        String str = Session.getInstance().getDefaultInstrument().accountNo;
        DcaDataPresenter presenter = this.orderDataPresenter;
        Session session = Session.getInstance();
        session.getFutureInfo(session.getDefaultInstrument().accountNo);
        ApiRequest request = new ApiService().createDcaDataRequest(str);
        ((RealtimeDispatcher) presenter.appContext.client).send(request, new DcaDataLoader(presenter, presenter.callback, presenter.context, str));
    }

    public void onEventMainThread(AccountRefreshEvent accountRefreshEvent) {
        // An account refresh reloads only the init data. Order data is reloaded through
        // loadDcaData.
        this.dcaInitPresenter.loadInitData();
    }

    public void onEventMainThread(AccountSelectedEvent accountSelectedEvent) {
        // The event's order data replaces the presenter's cache before the pages are refreshed, so
        // refreshOrderPages pushes the new account's data.
        this.orderDataPresenter.orderData = accountSelectedEvent.orderData;
        refreshOrderPages();
    }

    /**
     * The no-permission panel, pager, tabs and wait bar are hidden together. showNoPermission or
     * loadDcaData then reveal the parts they need.
     */
    public void hideAllViews() {
        this.containerDcaNoPermission.setVisibility(View.GONE);
        this.dcaViewpage.setVisibility(View.GONE);
        this.dcaSlidingTab.setVisibility(View.GONE);
        this.waitBar.setVisibility(View.GONE);
    }

    @Override
    public String getDisplayName() {
        return "more.dcaorder.main";
    }

    @Override
    public void onClear() {
        hideAllViews();
    }

    /**
     * The snapshot screen name is chosen from the page index. 0 is place order, 1 is order status
     * and any other index is back testing. The current-screen title is set only when n is true and
     * only covers 0, 1 and 2. For index 2 both names mark back testing. An index of 3 would track
     * "DCA-BACK_TESTING" but pass a null title.
     */
    public void updateScreenTracking(boolean n) {
        String screenName;
        String title = null;
        int currentItem = viewPager.getCurrentItem();
        if (currentItem == 0) {
            screenName = "DCA-PLACE_ORDER";
        } else if (currentItem != 1) {
            screenName = "DCA-BACK_TESTING";
        } else {
            screenName = "DCA-ORDER_STATUS";
        }
        StatTracker.Snapshot tracking = new StatTracker.Snapshot(screenName, null, AnalyticsHelper.buildParams(n));
        StatTracker.getInstance().track(tracking, true);
        if (n) {
            FragmentActivity activity = getActivity();
            if (currentItem == 0) {
                title = "DCA_PLACE_ORDER";
            } else if (currentItem != 1) {
                if (currentItem == 2) {
                    title = "DCA_BACK_TESTING";
                }
            } else {
                title = "DCA_ORDER_STATUS";
            }
            AnalyticsHelper.setCurrentScreen(activity, title);
        }
    }
}
