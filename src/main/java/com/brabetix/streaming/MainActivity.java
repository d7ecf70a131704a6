package com.brabetix.streaming;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brabetix.streaming.theme.ThemeColorManager;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.AccountApiImpl;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.view.NonSwipeableViewPager;
import com.brabetix.streaming.view.StreamingMainSlidingTabLayout;
import com.brabetix.streaming.view.StreamingMainTabFragment;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingTopMenuLinearLayout;
import com.brabetix.streaming.widget.StreamingWidget;
import com.brabetix.streaming.notification.data.Notification2;
import com.google.firebase.remoteconfig.internal.AfterAnnouncementStep;
import com.google.protobuf.TwoFaRequests;
import io.sentry.MainAccountInfoListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.account4.AccountEquityInfo;
import app.account4.AccountInfo;
import app.account4.CountedItem;
import app.account4.DerivativesAccountInfo;
import app.alert.DispatchRunnable;
import app.analytics.RecentQuoteSymbols;
import app.binding.VolumeRowBinding;
import app.buysell.BuySellFragment;
import app.config.CustomizeConfig;
import app.deeplink.AppLink;
import app.event.AccountSelectedEvent;
import app.event.BooleanEvent;
import app.event.ErrorMessage;
import app.i18n.OrderStateListener;
import app.listeners2.AccountLoadTask;
import app.listeners2.DvRequestCallback;
import app.listeners2.MainEmptyCallback;
import app.message.RealtimeDispatcher;
import app.order6.AccountInfoCache;
import app.order6.AccountInfoCallback;
import app.listeners2.FileChooserClient;
import app.menu2.AccessMainActivityHolder;
import app.message.HttpClientHolder;
import app.message.ResultHandler;
import app.popup2.AnnouncementObserver;
import app.popup2.PendingPopupState;
import app.popup2.PopupPresenter;
import app.response2.JsonResponse;
import app.response2.TradeEntry;
import app.response2.TradeResponse;
import app.screener2.ScreenerDetailDataStore;
import app.screener2.ScreenerDetailStore;
import app.session2.Session;
import app.session2.SettingManager;
import app.tabs.BaseTabFragment;
import app.tabs.StreamingPagerAdapter;
import app.theme.ThemeManager;
import app.twofa.BackPressCallback;
import app.ui.ClickActionHandler;
import app.ui.ClickHandler3;
import com.brabetix.streaming.data.access.AccessMainActivityData;
import com.brabetix.streaming.event.AccountChangedEvent;
import com.brabetix.streaming.twofa.model.TwoFaNetworkHandler;
import com.brabetix.streaming.util.CallbackAdapter;
import com.brabetix.streaming.util.WebAppBridge;
import notification2.NotificationReceiver;
import view.animation.HideOnAnimationEndListener;

/**
 * Main screen after login: the bottom tabs (built from the broker's menu in Session.searchHistory
 * by StreamingPagerAdapter), the account header with its account list and detail sheets, and the
 * one WebView that the web tabs share. Every screen of the app moves between tabs and their pages
 * through navigateTo; deep links and notifications arrive through handleAppLink / handleIntent.
 */
public class MainActivity extends FragmentActivity implements NotificationReceiver.NotificationListener, OrderStateListener {
    /** Passed along by the callers' result codes that carry no meaning of their own. */
    public static final int EMPTY_CODE = 0;
    /** Request code of PopupBuySellActivity: its result ("order", "Symbol") opens Buy/Sell. */
    private static final int ORDER_REQUEST = 0;
    private static final int FILE_CHOOSER_REQUEST = 101;
    private static final int LANDING_PAGE_REQUEST = 2222;
    private static final int ANNOUNCEMENT_IMAGE_REQUEST = 3333;
    /** A saved PIN (five-minute option) is forgotten after this long without an order. */
    private static final long PIN_IDLE_MILLIS = 5 * 60 * 1000L;

    // Bound by MainActivity_ViewBinding
    public ListView accountListListview;
    public ViewGroup accountList;
    public ViewGroup accountDetail;
    public ListView accountDetailListview;
    public TextView currectAccountNo;
    public TextView accountLineAvailable;
    public TextView accountLineAvailableLabel;
    public TextView accountCashBalance;
    public TextView accountCashBalanceLabel;
    public TextView accountInfoClose;
    public TextView accountListDone;
    public View accountDetailBtn;
    public View accountListBtn;
    public View textTrading;
    public View acccountTab;
    public View linlaHeaderProgressLine;
    public NonSwipeableViewPager viewpager;
    public StreamingMainSlidingTabLayout slidingTab;
    /** The header's labels and progress line under the names some screens use for them. */
    public TextView headerAccountNumberText;
    public TextView headerAccountNameText;
    public View headerProgressBar;
    public TextView tvAccountLineLabel;
    public TextView tvCashBalanceLabel;
    public View accountSummaryView;

    /** The two sheets as their own view type (the same views as accountList / accountDetail). */
    public StreamingTopMenuLinearLayout accountListSheet;
    public StreamingTopMenuLinearLayout accountDetailSheet;
    public boolean isListShown;
    public boolean isDetailShown;

    public Session session;
    public ResultHandler serviceLocator;
    public SettingManager settings;
    /** Ids of requests still running that a logout must not leave behind. */
    public final HashSet<String> pendingLogoutTokens = new HashSet<>();
    /** In-app notification dialogs shown on this screen. */
    public final List<AlertDialog> dialogs = new ArrayList<>();
    public ProgressDialog progressDialog;
    /** Forgets the saved PIN when it runs out; the older screens know it as pinTimer and timer. */
    public final CountDownTimer idleTimer = new CountDownTimer(PIN_IDLE_MILLIS, PIN_IDLE_MILLIS) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            SettingManager current = Session.getInstance().settings;
            if (current != null) {
                current.savePin = false;
                current.savePinOption = new CountedItem("", 0);
            }
        }
    };
    public final CountDownTimer pinTimer = idleTimer;
    public final CountDownTimer timer = idleTimer;

    /** The WebView that the web tabs move between their containers. */
    public WebView webView;
    public ValueCallback<Uri[]> fileChooserCallback;
    /** Post-login popup chain: continued when the popup activities return. */
    public AfterAnnouncementStep remoteConfig;
    public PendingPopupState pendingResult;
    /** True while the screen is held in portrait (see CallbackAdapter). */
    public boolean isFirstResume;

    /** Bottom tab shown now, and the tab / page shown before the last navigation. */
    public int currentTab = -1;
    public int lastPageIndex = -1;
    public int lastSubIndex = -1;
    private int currentSub = 0;
    private String webUrl;
    private Unbinder unbinder;

    // ---------------------------------------------------------------------------------------
    // Lifecycle
    // ---------------------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = Session.getInstance();
        if (session.connection == null) {
            // No login: back to the start.
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("SHOW_LOGOUT_MSG", false);
            intent.putExtra("TO_LOGIN", true);
            startActivity(intent);
            finish();
            return;
        }
        serviceLocator = ResultHandler.instance;
        settings = session.settings;
        View root = LayoutInflater.from(this).inflate(R.layout.activity_main, null, false);
        setContentView(root);
        unbinder = ButterKnife.bind(this, root);
        accountListSheet = (StreamingTopMenuLinearLayout) accountList;
        accountDetailSheet = (StreamingTopMenuLinearLayout) accountDetail;
        headerAccountNumberText = accountLineAvailableLabel;
        headerAccountNameText = accountCashBalanceLabel;
        headerProgressBar = linlaHeaderProgressLine;
        tvAccountLineLabel = accountLineAvailableLabel;
        tvCashBalanceLabel = accountCashBalanceLabel;
        accountSummaryView = linlaHeaderProgressLine;
        ThemeManager.themeRoot = (ViewGroup) root;
        ThemeColorManager.rootView = (ViewGroup) root;
        progressDialog = new ProgressDialog(this);
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 1));

        buildTabs();
        CustomizeConfig config = session.searchHistory.menuConfig;
        navigateTo(config.mainTabPosition >= 0 ? config.mainTabPosition : 0, 0, false);

        // Accounts of the new login: AccountLoadTask ends in setupAccountList / sendLoginBroadcast.
        new Thread(new AccountLoadTask(this)).start();
        // The post-login popups (PopupPresenter): the announcement items, the announcement popup, the Sense suggestion.
        MainEmptyCallback popups = new MainEmptyCallback(this);
        ClientInfoParams popupRequest = new ClientInfoParams();
        popupRequest.url = getString(R.string.url_https) + session.streamHandler.getHost() + "/popupAnnouncement/getPopup.jsp";
        popupRequest.tag = "popupAnnouncement." + System.currentTimeMillis();
        ((RealtimeDispatcher) serviceLocator.helper).postAsync(popupRequest,
                new AnnouncementObserver(new PopupPresenter(this, serviceLocator, session, new TwoFaRequests()), this, popups, popups));

        // An intent with neither data nor extras carries no link (AppLink.fromIntent reads one of them).
        if (!getIntent().getBooleanExtra("SKIP_PROCESS_ACCESS_DATA", false)
                && (getIntent().getData() != null || getIntent().getExtras() != null)) {
            AppLink link = AppLink.fromIntent(getIntent(), getCallingPackage());
            if (link != null) {
                AccessMainActivityHolder.getInstance().current = link;
            }
        }
        AccessMainActivityHolder holder = AccessMainActivityHolder.getInstance();
        AppLink waiting = holder.current != null ? holder.current : holder.pending;
        if (waiting != null) {
            handleAppLink(waiting);
        }
    }

    /** Links and notifications that reach the running screen: checked with the server first. */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        ApiRequest request = ApiRequestFactory.buildUserCheckRequest(this);
        ((HttpClientHolder) serviceLocator.state).currentClient().newCall(ApiRequest.toHttpRequest(request))
                .enqueue(new TwoFaNetworkHandler(this, intent, 0));
    }

    @Override
    public void onResume() {
        super.onResume();
        NotificationReceiver.listeners.add(this);
        // The screens under this one publish their results and errors on the push bus.
        serviceLocator.addDelivery(this);
    }

    @Override
    public void onPause() {
        NotificationReceiver.listeners.remove(this);
        serviceLocator.removeDelivery(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        idleTimer.cancel();
        for (AlertDialog dialog : dialogs) {
            dialog.dismiss();
        }
        dialogs.clear();
        if (webView != null) {
            webView.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (ThemeManager.themeRoot != null && ThemeManager.themeRoot.getContext() == this) {
            ThemeManager.themeRoot = null;
        }
        if (ThemeColorManager.rootView != null && ThemeColorManager.rootView.getContext() == this) {
            ThemeColorManager.rootView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ORDER_REQUEST:
                // The buy/sell popup and the portfolio rows: "order" 0 buy, 1 sell, 2 click.
                int order = data != null ? data.getIntExtra("order", -1) : -1;
                if (resultCode == RESULT_OK && order >= 0) {
                    String symbol = data.getStringExtra("Symbol");
                    if (symbol != null) {
                        RecentQuoteSymbols.getInstance().selectSymbol(symbol, false);
                    }
                    // The popup's price reaches the form as a link, as the web pages hand theirs on.
                    AppLink link = new AppLink(order == 1 ? AppLink.AppScreen.sell : AppLink.AppScreen.buy, AppLink.LinkSource.internal);
                    link.price = data.getStringExtra("price");
                    session.appLink = link;
                    navigateTo(session.searchHistory.menuConfig.morePosition, order, false);
                }
                break;
            case FILE_CHOOSER_REQUEST:
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                    fileChooserCallback = null;
                }
                break;
            case LANDING_PAGE_REQUEST:
                if (pendingResult != null) {
                    PendingPopupState state = pendingResult;
                    pendingResult = null;
                    state.anonymousCallback.onTextResult(null);
                }
                break;
            case ANNOUNCEMENT_IMAGE_REQUEST:
                if (remoteConfig != null) {
                    remoteConfig.proceed();
                }
                break;
            default:
                break;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Bottom tabs and navigation
    // ---------------------------------------------------------------------------------------

    /** One page per tab of the broker's menu; the strip shows their titles and icons. */
    private void buildTabs() {
        StreamingPagerAdapter adapter = new StreamingPagerAdapter(this, getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        viewpager.setOffscreenPageLimit(adapter.getCount());
        slidingTab.tabLayoutId = R.layout.tab_popup_icon;
        slidingTab.titleId = R.id.bottom_icon_label;
        slidingTab.iconId = R.id.bottom_icon;
        slidingTab.indicatorId = R.id.image_badge_new;
        slidingTab.setViewPager(viewpager);
    }

    /**
     * Shows bottom tab tab and, inside it, page subPage (smoothly when smoothScroll). rebuildTabs
     * redraws the tab strip (after a theme or menu change); refreshViews repaints the themed
     * views of the screen.
     */
    public void navigateTo(int tab, int subPage, boolean smoothScroll, boolean rebuildTabs, boolean refreshViews) {
        if (tab < 0 || viewpager.getAdapter() == null || tab >= viewpager.getAdapter().getCount()) {
            return;
        }
        lastPageIndex = currentTab;
        lastSubIndex = currentSub;
        currentTab = tab;
        currentSub = subPage;
        // The page left is the one the shown page goes back to (its back and save buttons read it).
        app.core.AppContext.getInstance().post(new events.ChartConfig(lastPageIndex, lastSubIndex));
        if (rebuildTabs) {
            slidingTab.setViewPager(viewpager);
        }
        viewpager.setCurrentItem(tab, false);
        selectSubPage(tab, subPage, smoothScroll);
        if (refreshViews) {
            ThemeManager.refreshViews();
        }
    }

    public void navigateTo(int tab, int subPage, boolean smoothScroll, boolean rebuildTabs) {
        navigateTo(tab, subPage, smoothScroll, rebuildTabs, false);
    }

    public void navigateTo(int tab, int subPage, boolean smoothScroll) {
        navigateTo(tab, subPage, smoothScroll, false, false);
    }

    public void navigateTo(int tab, int subPage) {
        navigateTo(tab, subPage, false, false, false);
    }

    /** The tab's page is chosen once the tab's own pager exists. */
    private void selectSubPage(final int tab, final int subPage, final boolean smoothScroll) {
        Fragment fragment = getPageFragment(tab);
        if (fragment == null || fragment.getView() == null) {
            viewpager.post(new Runnable() {
                @Override
                public void run() {
                    Fragment created = getPageFragment(tab);
                    if (created != null && created.getView() != null && currentTab == tab) {
                        selectSubPage(tab, subPage, smoothScroll);
                    }
                }
            });
            return;
        }
        if (fragment instanceof BuySellFragment) {
            ((BuySellFragment) fragment).selectTab(subPage);
        } else if (fragment instanceof BaseTabFragment) {
            BaseTabFragment page = (BaseTabFragment) fragment;
            if (page.viewPager != null && page.adapter != null && subPage < page.adapter.getCount()) {
                page.viewPager.setCurrentItem(subPage, smoothScroll);
            }
        } else if (fragment instanceof StreamingMainTabFragment) {
            ((StreamingMainTabFragment) fragment).selectTab(subPage);
        }
    }

    // The names the other screens use for navigateTo.
    public void navigateToDefault(int tab, int subPage) { navigateTo(tab, subPage, false); }
    public void switchTab(int tab, int subPage, boolean b1, boolean b2, boolean b3) { navigateTo(tab, subPage, b1, b2, b3); }
    public void switchTab(int tab, int subPage, boolean b1, boolean b2) { navigateTo(tab, subPage, b1, b2); }
    public void switchTab(int tab, int subPage, boolean b1) { navigateTo(tab, subPage, b1); }
    public void selectTab(int tab, int subPage, boolean b1) { navigateTo(tab, subPage, b1); }
    public void selectTab(int tab) { navigateTo(tab, 0, false); }
    public void showTab(int tab, int subPage, boolean b1) { navigateTo(tab, subPage, b1); }
    public void openTab(int tab, int subPage, boolean b1) { navigateTo(tab, subPage, b1); }
    public void switchToTab(int tab, int subPage, boolean b1) { navigateTo(tab, subPage, b1); }
    public void openPage(int tab, int subPage, boolean b1, boolean b2, boolean b3) { navigateTo(tab, subPage, b1, b2, b3); }
    public void openPage(int tab, int subPage, boolean b1, boolean b2) { navigateTo(tab, subPage, b1, b2); }
    public void openPage(int tab, int subPage, boolean b1) { navigateTo(tab, subPage, b1); }
    public void showPage(int tab, int subPage, boolean b1, boolean b2) { navigateTo(tab, subPage, b1, b2); }
    public void showPage(int tab, int subPage, boolean b1) { navigateTo(tab, subPage, b1); }
    public void switchPage(int tab, int subPage, boolean b1, boolean b2, boolean b3) { navigateTo(tab, subPage, b1, b2, b3); }
    public void switchPage(int tab, int subPage, boolean b1, boolean b2) { navigateTo(tab, subPage, b1, b2); }
    public void switchPage(int tab, int subPage, boolean b1) { navigateTo(tab, subPage, b1); }
    public void navigateToPage(int tab, int subPage, boolean b1, boolean b2, boolean b3) { navigateTo(tab, subPage, b1, b2, b3); }
    public void navigateToPage(int tab, int subPage, boolean b1) { navigateTo(tab, subPage, b1); }
    public void switchToPage(int tab, int subPage, boolean b1) { navigateTo(tab, subPage, b1); }
    public void navigateBack(int tab, int subPage, boolean b1) { navigateTo(tab, subPage, b1); }
    public void openMenu(int tab, int subPage, boolean b1, boolean b2) { navigateTo(tab, subPage, b1, b2); }
    public void changeScreen(int tab, int subPage, boolean b1, boolean b2) { navigateTo(tab, subPage, b1, b2); }
    public void openScreen(int tab, int subPage, boolean b1) { navigateTo(tab, subPage, b1); }
    public void openPane(int tab, int subPage, boolean b1, boolean b2) { navigateTo(tab, subPage, b1, b2); }
    public void navigateToCriteria(int tab, int subPage, boolean b1, boolean b2, boolean b3) { navigateTo(tab, subPage, b1, b2, b3); }
    public void openCriteriaPage(int tab, int subPage, boolean b1) { navigateTo(tab, subPage, b1); }
    public void openCriteriaEditor(int tab, int subPage, boolean b1, boolean b2, boolean b3) { navigateTo(tab, subPage, b1, b2, b3); }

    /** Shows page over the tabs; Back returns to the tab it covered. */
    public void showPage(Fragment page) {
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, page)
                .addToBackStack(null).commit();
    }

    /**
     * A touch on bottom tab position: shows it (the tab keeps its own page). The Logout tab only
     * asks for confirmation, so currentTab keeps the tab that its Cancel returns to.
     */
    public void onMenuSelected(int position) {
        if (position == viewpager.getCurrentItem()) {
            return;
        }
        if (position != session.searchHistory.menuConfig.urlId) {
            lastPageIndex = currentTab;
            lastSubIndex = currentSub;
            currentTab = position;
            currentSub = 0;
        }
        viewpager.setCurrentItem(position, false);
    }

    /** The live page of bottom tab position, or null while it is not created. */
    public Fragment getPageFragment(int position) {
        StreamingPagerAdapter adapter = (StreamingPagerAdapter) viewpager.getAdapter();
        return adapter != null ? adapter.getFragment(position) : null;
    }

    // The names the other screens use for getPageFragment.
    public Fragment getFragmentAt(int position) { return getPageFragment(position); }
    public Fragment getTabFragment(int position) { return getPageFragment(position); }
    public Fragment findTabFragment(int position) { return getPageFragment(position); }
    public Fragment findScreenFragment(int position) { return getPageFragment(position); }
    public Fragment findPane(int position) { return getPageFragment(position); }
    public Fragment findContent(int position) { return getPageFragment(position); }

    public FragmentManager getHostFragmentManager() {
        return getSupportFragmentManager();
    }

    /** Shows or hides the bottom tabs and the account header (web pages and the keyboard). */
    public void setTradingVisible(boolean visible) {
        slidingTab.setVisibility(visible ? View.VISIBLE : View.GONE);
        acccountTab.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setNavigationVisible(boolean visible) {
        setTradingVisible(visible);
    }

    /** Opens a screener's result page (own screener when an id is given, else the screener list). */
    public void openStockScreener(String screenerId) {
        int moreTab = session.searchHistory.menuConfig.iconResourceId;
        if (screenerId != null && !screenerId.isEmpty()) {
            ScreenerDetailStore.getInstance().setDetail(new ScreenerDetailDataStore(screenerId, 2, ""));
            navigateTo(moreTab, 16, false);
        } else {
            navigateTo(moreTab, 15, false);
        }
    }

    /** Settings saved with the five-minute PIN option: the wait ends and the PIN timer starts. */
    public void refreshMainScreen() {
        progressDialog.cancel();
        idleTimer.cancel();
        idleTimer.start();
    }

    /** Locks portrait while event.enabled (fragments ask as they are shown). */
    public void onEventMainThread(BooleanEvent event) {
        new CallbackAdapter(this, 0).call(event);
    }

    // ---------------------------------------------------------------------------------------
    // Deep links and notifications
    // ---------------------------------------------------------------------------------------

    /** A link whose source is checked: trusted links are shown, others get an error alert. */
    public void handleAppLink(AppLink appLink) {
        runOnUiThread(new DispatchRunnable(5, this, appLink));
    }

    /** The link is known to come from a trusted source (widget, notification, this app). */
    public void ssoLogin(AppLink appLink) {
        handleAppLink(appLink);
    }

    /** The link kept by the whitelist step goes on once its user is known. */
    public void continueFlow() {
        AppLink link = AccessMainActivityHolder.getInstance().current;
        if (link != null) {
            handleAppLink(link);
        }
    }

    /** Shows the screen a checked link asks for. */
    public void handleIntent(AppLink link) {
        CustomizeConfig config = session.searchHistory.menuConfig;
        if (link.symbol != null && !link.symbol.isEmpty()) {
            RecentQuoteSymbols.getInstance().selectSymbol(link.symbol, false);
        }
        AppLink.AppScreen screen = link.screen != null ? link.screen : AppLink.AppScreen.openApp;
        switch (screen) {
            case sum: navigateTo(config.mainTabPosition, 0, false); break;
            case watch: navigateTo(config.mainTabPosition, 1, false); break;
            case quote:
            case technicalChart:
            case comparechart: navigateTo(config.mainTabPosition, 2, false); break;
            case bids: navigateTo(config.mainTabPosition, 3, false); break;
            case ticker: navigateTo(config.mainTabPosition, 4, false); break;
            case buy:
            case buySellDefault: navigateTo(config.morePosition, 0, false); break;
            case sell: navigateTo(config.morePosition, 1, false); break;
            case click: navigateTo(config.morePosition, 2, false); break;
            case portfolio: navigateTo(config.menuNameId, 0, false); break;
            case order: navigateTo(config.menuNameId, 1, false); break;
            case dealsum: navigateTo(config.menuNameId, 2, false); break;
            case noti: navigateTo(config.iconResourceId, 3, false); break;
            case dcaPlaceOrder:
            case dcaOrder:
            case dcaBacktest: navigateTo(config.iconResourceId, 18, false); break;
            case stockScreener: openStockScreener(link.screenerId); break;
            case more:
            case setting:
            case news:
            case optionsWizard: navigateTo(config.iconResourceId, 0, false); break;
            case logout:
                // Asks first: the Logout tab, or the More menu's logout page when the broker's
                // menu has no Logout tab.
                if (config.urlId >= 0) {
                    navigateTo(config.urlId, 0, false);
                } else {
                    navigateTo(config.iconResourceId, 7, false);
                }
                break;
            default: break;
        }
    }

    /** The oldest screens hand their links in the old form. */
    public void handleAccessData(AccessMainActivityData data) {
        AppLink link = new AppLink(AppLink.AppScreen.valueOf(data.action.name()), AppLink.LinkSource.internal);
        link.symbol = data.symbol;
        handleIntent(link);
    }

    /** An in-app notification while this screen is up: shown as an alert. */
    @Override
    public void showNotification(Notification2 event) {
        runOnUiThread(new DispatchRunnable(4, this, event));
    }

    @Override
    public void onLoginRequired() {
        showSessionExpired();
    }

    @Override
    public void onSessionReady() {
    }

    // ---------------------------------------------------------------------------------------
    // Session
    // ---------------------------------------------------------------------------------------

    /**
     * Logs out: back to the start screen and the login; a link that must wait for the next login
     * is kept.
     */
    public void clearSession(AppLink appLink) {
        idleTimer.cancel();
        if (appLink != null) {
            AccessMainActivityHolder.getInstance().pending = appLink;
        }
        // The broker ends the login's session (its reply changes nothing here); then the session
        // and the stream's firmware are cleared, so the next login starts afresh.
        ((app.message.RealtimeDispatcher) serviceLocator.helper).postAsync(ApiRequestFactory.buildLogoutRequest(),
                new app.http.HttpCallback() {
                    @Override
                    public void onFailure(app.http.HttpCall call, java.io.IOException e) {
                        android.util.Log.w("MainActivity", "Request fail at logout", e);
                    }

                    @Override
                    public void onResponse(app.http.HttpCall call, app.http.HttpResponse response) {
                        response.body.close();
                    }
                });
        app.login.loader.LoginSession.logout(new app.login.loader.LoginSession((StreamingApplication) getApplication(),
                null, serviceLocator, session));
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("SHOW_LOGOUT_MSG", true);
        intent.putExtra("TO_LOGIN", true);
        startActivity(intent);
        finish();
    }

    /** The server refused the session: the only way on is to log in again. */
    public void showSessionExpired() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.alert_error)
                .setMessage(R.string.alert_session_expire)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        clearSession(null);
                    }
                })
                .create();
        dialog.setOnKeyListener(new app.dialog2.BackKeyListener(this));
        dialog.show();
    }

    /** Restarts from the start screen with intent, whose link is then handled after its checks. */
    public static void relaunchWithIntent(MainActivity activity, Intent intent) {
        Intent restart = new Intent(intent);
        restart.setClass(activity, SplashActivity.class);
        restart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(restart);
        activity.finish();
    }

    /** Tells the home-screen widget that a user is logged in: it loads their data (its update service) and shows it. */
    public void sendLoginBroadcast() {
        Intent intent = new Intent(this, StreamingWidget.class);
        intent.setAction("com.brabetix.widget.TEXT_LOGIN_CLICK");
        sendBroadcast(intent);
    }

    public void showErrorAlert(String title, String message) {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.ok, null).show();
    }

    public void showMessage(String title, String message) {
        showErrorAlert(title, message);
    }

    /** A result or error that a screen under this one published on the push bus. */
    public void onEventMainThread(ErrorMessage event) {
        showErrorAlert(event.title, event.message);
    }

    /**
     * The derivatives accounts of the login's trade reply become the session's account list, with the lookup's front
     * type. The list is made whole before it replaces the old one: a page may be reading that on the main thread.
     */
    public static void handleTradeResponse(MainActivity activity, TradeResponse tradeInfo) {
        Session session = activity.session;
        ArrayList<DerivativesAccountInfo> list = new ArrayList<>();
        HashMap<String, DerivativesAccountInfo> map = new HashMap<>();
        for (Object item : tradeInfo.result.secondary) {
            TradeEntry entry = (TradeEntry) item;
            if (!map.containsKey(entry.id)) {
                DerivativesAccountInfo info = new DerivativesAccountInfo();
                info.accountNo = entry.id;
                info.frontType = AccountLoadTask.frontTypes.get(info.accountNo);
                list.add(info);
                map.put(info.accountNo, info);
            }
        }
        session.indexList = list;
        session.indexMap = map;
    }

    /** The equity accounts of the account-info reply become the session's account list, made whole first (as above). */
    public static void cacheSymbols(MainActivity activity, JsonResponse accountInfo) {
        Session session = activity.session;
        ArrayList<AccountEquityInfo> list = new ArrayList<>();
        HashMap<String, AccountEquityInfo> map = new HashMap<>();
        for (app.account3.AccountInfo account : accountInfo.result.data.getAccountInfoList()) {
            if (!map.containsKey(account.getAccountNo())) {
                AccountEquityInfo info = new AccountEquityInfo();
                info.accountNo = account.getAccountNo();
                info.accountType = account.getTradeType();
                info.frontType = AccountLoadTask.frontTypes.get(info.accountNo);
                info.clientType = account.getClientType();
                info.sblFlag = account.getSblFlag();
                info.canTrade = Boolean.TRUE.equals(account.getCanTrade());
                info.canUseBasket = Boolean.TRUE.equals(account.getCanUseBasket());
                list.add(info);
                map.put(info.accountNo, info);
            }
        }
        session.futureList = list;
        session.futureMap = map;
    }

    // ---------------------------------------------------------------------------------------
    // Account header and sheets
    // ---------------------------------------------------------------------------------------

    /** Fills the account list and the header from the session's accounts. */
    public void setupAccountList() {
        AccountListAdapter adapter = new AccountListAdapter(this, session);
        accountListListview.setAdapter(adapter);
        AccountInfo selected = session.getDefaultInstrument();
        currectAccountNo.setText(selected.accountNo.isEmpty() ? "-" : selected.accountNo + "(" + selected.market + ")");
        accountLineAvailableLabel.setText(R.string.main_acc_info_line_ava);
        accountCashBalanceLabel.setText(R.string.main_acc_info_cash_bal);
        requestAccountInfo();
        // The Buy/Sell pages show the forms of the account's market (also once the accounts have loaded).
        ((RealtimeDispatcher) serviceLocator.helper).publishEvent(new AccountSelectedEvent());
    }

    /**
     * Asks for the chosen account's figures: an equity account's summary goes through
     * AccountInfoCallback (com.google.firebase.messaging.e_2 kind 4), a derivatives account's through
     * DvRequestCallback (DvResponseRunnable), each to the header and the detail sheet.
     */
    public void requestAccountInfo() {
        AccountInfo selected = session.getDefaultInstrument();
        RealtimeDispatcher dispatcher = (RealtimeDispatcher) serviceLocator.helper;
        if (selected.isEquityMarket()) {
            AccountEquityInfo info = session.getFutureInfo(selected.accountNo);
            if (AccountInfoCache.instance == null) {
                AccountInfoCache.instance = new AccountInfoCache();
            }
            dispatcher.dispatchAsync(ApiRequestFactory.tradingSessionHelper.accountRequest(info), new AccountInfoCallback(
                    AccountInfoCache.instance, this, new MainAccountInfoListener(this, info), info, info.accountNo + "|" + info.frontType));
        } else if (selected.isDerivativeMarket()) {
            DerivativesAccountInfo info = session.getSymbolInfo(selected.accountNo);
            ApiRequest request = new AccountApiImpl().accountInfoRequest(info);
            pendingLogoutTokens.add(request.tag);
            linlaHeaderProgressLine.setVisibility(View.VISIBLE);
            tradeButtonsClickable(false);
            dispatcher.dispatchAsync(request, new DvRequestCallback(this, request, info));
        }
    }

    /** The chosen account's two figures, in the header and as the rows of the account detail sheet. */
    public void showAccountFigures(String lineLabel, double line, String cashLabel, double cash) {
        DecimalFormat format = new DecimalFormat("#,##0.00");
        accountLineAvailableLabel.setText(lineLabel);
        accountLineAvailable.setText(format.format(line));
        accountCashBalanceLabel.setText(cashLabel);
        accountCashBalance.setText(format.format(cash));
        updateAccountList(List.of(Map.of("label", lineLabel, "value", format.format(line)),
                Map.of("label", cashLabel, "value", format.format(cash))));
    }

    /** Shows rows ({label, value}) in the account detail sheet; an empty list clears it. */
    public void updateAccountList(List<? extends Map<String, ?>> rows) {
        accountDetailListview.setAdapter(new SimpleAdapter(this, rows, R.layout.row_account_list,
                new String[] {"label", "value"}, new int[] {R.id.account_no, R.id.account_market}));
    }

    /** Lets the header's account and trading controls open their sheets, or stops them. */
    public void tradeButtonsClickable(boolean clickable) {
        currectAccountNo.setClickable(clickable);
        accountListBtn.setClickable(clickable);
        textTrading.setClickable(clickable);
        accountDetailBtn.setClickable(clickable);
    }

    public void setTradeButtonsClickable(boolean clickable) {
        tradeButtonsClickable(clickable);
    }

    public void setDisconnected(boolean clickable) {
        tradeButtonsClickable(clickable);
    }

    public void setPortfolioItems(List<? extends Map<String, ?>> rows) {
        updateAccountList(rows);
    }

    public void clickShowHideAccountList() {
        animateAccountSheet(!isListShown, false);
    }

    public void clickShowHideAccountDetail() {
        new ClickHandler3(this, 10).onClick(accountDetailBtn);
    }

    public void clickAccountListDone() {
        animateAccountSheet(false, false);
    }

    /**
     * Slides the account list down (show) or up out of sight; refresh updates the header for a
     * newly chosen account and tells the pages. The detail sheet is closed first so both never show together.
     */
    public void animateAccountSheet(boolean show, boolean refresh) {
        if (show) {
            if (isDetailShown) {
                accountDetailSheet.clearAnimation();
                accountDetailSheet.setVisibility(View.GONE);
                isDetailShown = false;
            }
            accountListSheet.setVisibility(View.VISIBLE);
        }
        TranslateAnimation anim = show ? new TranslateAnimation(0f, 0f, -700f, 0f)
                : new TranslateAnimation(0f, 0f, 0f, -700f);
        anim.setDuration(200L);
        anim.setFillAfter(show);
        if (!show) {
            anim.setAnimationListener(new HideOnAnimationEndListener(accountListSheet));
        }
        accountListSheet.startAnimation(anim);
        isListShown = show;
        if (refresh) {
            setupAccountList();
            // The pages that show an account's data reload for the chosen one.
            ((RealtimeDispatcher) serviceLocator.helper).publishEvent(new AccountChangedEvent());
            // The account-refresh event the portfolio and conditional-order pages reload on.
            ((RealtimeDispatcher) serviceLocator.helper).publishEvent(new app.event.PlaceholderEventA());
            // The DGW condition page shows the form or its no-permission view for the chosen account.
            ((RealtimeDispatcher) serviceLocator.helper).publishEvent(new app.event.RefreshConditionEvent());
        }
    }

    /**
     * One row per trading account (number, market "E" equity or "D" derivatives); a tap selects
     * that account (ClickActionHandler case 10).
     */
    public static final class AccountListAdapter extends BaseAdapter {
        public final MainActivity mainActivity;
        public final Session session;
        private final ArrayList<AccountInfo> accounts = new ArrayList<>();

        public AccountListAdapter(MainActivity mainActivity, Session session) {
            this.mainActivity = mainActivity;
            this.session = session;
            for (AccountEquityInfo info : session.futureList) {
                accounts.add(new AccountInfo(info.accountNo, "E"));
            }
            for (DerivativesAccountInfo info : session.indexList) {
                accounts.add(new AccountInfo(info.accountNo, "D"));
            }
        }

        @Override
        public int getCount() {
            return accounts.size();
        }

        @Override
        public Object getItem(int position) {
            return accounts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            VolumeRowBinding row;
            if (convertView == null) {
                LinearLayout root = (LinearLayout) LayoutInflater.from(mainActivity)
                        .inflate(R.layout.row_account_list, parent, false);
                row = new VolumeRowBinding(root, (StreamingTextView) root.findViewById(R.id.account_no),
                        (StreamingTextView) root.findViewById(R.id.account_market));
                root.setTag(row);
                root.setOnClickListener(new ClickActionHandler(this, 10));
                convertView = root;
            } else {
                row = (VolumeRowBinding) convertView.getTag();
            }
            AccountInfo account = accounts.get(position);
            row.volumeText.setText(account.accountNo);
            row.valueText.setText(account.market);
            return convertView;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Shared WebView
    // ---------------------------------------------------------------------------------------

    /** Moves the shared WebView into container and loads url in it. */
    public void loadWebView(FrameLayout container, String url) {
        if (webView == null) {
            webView = new WebView(this);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebChromeClient(new FileChooserClient(this));
            webView.addJavascriptInterface(new WebAppBridge(this, webView), getString(R.string.js_interface_class_name));
        }
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        container.addView(webView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        webUrl = url;
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /** The custom tabs put the shared WebView back with the page it showed last. */
    public void attachWebView(FrameLayout container, String title) {
        loadWebView(container, webUrl);
    }
}
