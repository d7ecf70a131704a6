/*
 * Detail page for a single stock screener. onCreateView binds the views, builds an adapter with
 * empty lists and creates the cache and preference helpers. loadScreener runs on each resume: it
 * reads the selected screener from the ScreenerDetailStore singleton, restores the header's expand
 * state, then either starts a stock search or shows the content it already has. It also refills
 * the table adapter and starts a shared 5-second refresh timer kept in
 * NumberFormatter.refreshTimer. cancelPolling stops that timer, and changeFollowStatus registers
 * follow callbacks on it. The selected screener's id, type and title are saved to the bundle and
 * restored into the store when the fragment is recreated.
 */
package com.brabetix.streaming.moremenu.stockscreener.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.DataSetObservable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import app.analytics.AppSettings;

import adapter.ScreenerStockAdapter;

import app.message.RealtimeDispatcher;

import analytics.AnalyticsTracker;

import appcontext.AppContextHolder;

import app.message.ResultHandler;

import base.BaseFragment;

import app.account4.UserLoginInfo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.dialog.FollowingSuccessDialogFragment;
import com.brabetix.streaming.moremenu.dialog.NotiDisclaimerFragment;
import com.brabetix.streaming.moremenu.view.StockScreenDetailTag;
import com.brabetix.streaming.moremenu.view.StockScreenerTableFixHeader;

import common.AnalyticsContext;
import common.NumberFormatter;

import app.dialog2.DialogHelper;

import disposables.TimerHandle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.screener2.ScreenerDetailDataStore;
import app.screener2.ScreenerDetailStore;

import com.brabetix.streaming.storage.StoragePrefs;

import listeners.FollowCallback;
import listeners.FollowDisclaimerListener;
import listeners.NotificationListener;

import mainthread.MainThread;

import preferences.CriteriaStore;
import preferences.ScreenerPreferences;

import reactive.RefreshSource;

import refresh.RefreshState;
import refresh.RefreshTimer;

import schedulers.SchedulerHolder;

import ib.ScreenerCache;

import screenerdata.ScreenerCriteria;
import screenerdata.ScreenerData;
import screenerdata.ScreenerStock;
import screenerdata.SortComparator;
import screenerdata.SortSetting;

import screenerstate.ScreenerDetailState;


import app.session2.Session;

import sorting.SortInfo;
import sorting.SortManager;

import tracking.TrackingDefaults;

public class ScreenerDetailFragment extends BaseFragment {

    /**
     * Set in onCreateView from getActivity(). Used for the fragment manager when showing dialogs
     * and for page switches.
     */
    public MainActivity mainActivity;

    @BindView(R.id.screener_detail_header)
    LinearLayout screenerDetailHeader;

    @BindView(R.id.bt_follow)
    Button btFollow;

    @BindView(R.id.sticky_scrollview)
    NestedScrollView stickyScrollView;

    @BindView(R.id.screener_detail_in_scroll_layout)
    RelativeLayout inScrollLayout;

    @BindView(R.id.screener_detail_table)
    StockScreenerTableFixHeader screenerDetailTable;

    @BindView(R.id.stock_not_found)
    TextView stockNotFound;

    @BindView(R.id.screener_detail_description_layout)
    LinearLayout descriptionLayout;

    @BindView(R.id.screener_detail_description)
    TextView screenerDescription;

    @BindView(R.id.screener_detail_outer_layout)
    LinearLayout outerLayout;

    @BindView(R.id.screener_detail_expand_btn)
    ImageView screenerDetailExpandButton;

    @BindView(R.id.click_listener_layout)
    LinearLayout clickListenerLayout;

    @BindView(R.id.criteria_bubble)
    LinearLayout criteriaBubble;

    @BindView(R.id.waitBar)
    ProgressBar waitBar;

    @BindView(R.id.sort_by_text)
    TextView sortByText;

    @BindView(R.id.screener_last_update)
    TextView lastUpdate;

    @BindView(R.id.last_update_icon)
    ImageView lastUpdateIcon;

    @BindView(R.id.mo_news_detail_fm_title)
    TextView textTitle;

    @BindView(R.id.text_add)
    TextView textAdd;

    @BindView(R.id.text_edit)
    TextView textEdit;

    @BindView(R.id.screener_name)
    TextView screenerName;

    @BindView(R.id.screener_number_stock_found)
    TextView numberStockFound;

    @BindView(R.id.screener_tags)
    StockScreenDetailTag tagsView;

    @BindView(R.id.criteria_bubble_txt)
    TextView criteriaHelperTxt;

    @BindView(R.id.screener_criteria_list_layout)
    LinearLayout criteriaListLayout;

    public final Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Singleton taken in onCreateView. Its followingById map receives the follow flag in
     * cancelPolling, and its myScreeners list sets the add limit.
     */
    public ScreenerCache screenerCache;
    /**
     * A fresh instance is created on every onCreateView. It holds the screener id, stocks,
     * criteria, sort setting and follow flag that the other methods read and change.
     */
    public ScreenerData screenerState;
    public CriteriaStore screenerHelper;
    public ScreenerPreferences screenerPreferences;
    /**
     * Its lists are replaced in loadScreener, so until then the table shows the empty lists given
     * in onCreateView.
     */
    public ScreenerStockAdapter stockAdapter;

    public static final int INITIAL_STATE = 0;

    /**
     * Singleton. Its helper is cast to RealtimeDispatcher to show errors, and it is passed on to
     * the notification limit check.
     */
    public final ResultHandler appResources;
    /**
     * Either "MY_SCREENER" or "QUICK_SCREENER", set in loadScreener. It is part of the
     * expand-header preference key, which toggleDetail also uses.
     */
    public String screenerType;

    public ScreenerDetailFragment() {
        appResources = ResultHandler.instance;
    }

    @Override
    public final String getScreenTrackingName() {
        // The same name is passed as the screen name of the follow and unfollow analytics events.
        return "STOCK_SCREENER-DETAIL";
    }

    @Override
    public final void cancelPolling() {
        getId();
        // Besides hiding the tooltip, the current follow flag is saved into the cache's map under
        // the screener id before polling stops.
        lastUpdate.setVisibility(View.GONE);
        ((Map) screenerCache.followingById).put(screenerState.id, screenerState.following);

        // The shared timer is created lazily in three places, so whichever method runs first
        // creates it.
        if (NumberFormatter.refreshTimer == null) {
            NumberFormatter.refreshTimer = new RefreshTimer();
        }
        RefreshTimer r = NumberFormatter.refreshTimer;
        RefreshState callback = r.callback;
        // The disposed flag is set even when it is already true, so this path calls dispose() at
        // most once per callback.
        if (callback != null) {
            if (!callback.disposed) {
                callback.dispose();
            }
            callback.disposed = true;
        }
        TimerHandle handle = r.handle;
        if (handle != null && !handle.isCancelled()) {
            r.handle.cancel();
        }
        // Clearing source and handle has two effects. The handle == null check in loadScreener can
        // subscribe a new interval, and changeFollowStatus stops registering callbacks until then.
        r.source = null;
        r.handle = null;
    }

    @Override
    public final void loadScreener() {

        super.loadScreener();

        screenerHelper.setPage(16);

        ScreenerDetailStore selection = ScreenerDetailStore.getInstance();
        ScreenerDetailDataStore current = selection.detail;

        // With no selected screener the header setup is skipped entirely.
        if (current != null) {

            String screenerId = current.id;
            String title = current.title;
            int screenerType = current.type;

            // All three values must be present. A type of -1 is the "not set" default that
            // onCreate also uses.
            if (screenerId != null && title != null && screenerType != -1) {

                // Type 2 is treated as a user screener and any other type as a quick screener, the
                // same split that getTrackingParams uses.
                boolean qsEdit = (2 == screenerType);
                this.screenerType = qsEdit ? "MY_SCREENER" : "QUICK_SCREENER";

                // expand or collapse depending on current preference
                String sessionKey = Session.getInstance().connection.getBrokerUserKey();
                ScreenerPreferences sp = screenerPreferences;
                // Example key: "STOCK_SCREENER.EXPAND_HEADER_" + brokerUserKey + "_MY_SCREENER_" +
                // id. It defaults to true, so a screener that was never collapsed opens expanded.
                boolean expand = sp.storage.sharedPreferences.getBoolean("STOCK_SCREENER.EXPAND_HEADER_" + sessionKey + "_" + this.screenerType + "_" + screenerId, true);
                if (expand) {
                    setDescriptionVisible(View.VISIBLE);

                    // record last expanded screener id
                    sessionKey = screenerId;
                    UserLoginInfo broker = Session.getInstance().connection;
                    // The preference file is per broker id and per username, converted by
                    // StoragePrefs.toPrefKey. The "STOCKSCREENER" set in it collects every
                    // screener id that has been shown expanded.
                    SharedPreferences preferences = AppContextHolder.getInstance().context
                            .getSharedPreferences("STOCKSCREENER_" + broker.brokerId + "_" + StoragePrefs.toPrefKey(broker.username), Context.MODE_PRIVATE);
                    // copy, the set returned by getStringSet must not be modified
                    Set<String> screeners = new HashSet<>(preferences.getStringSet("STOCKSCREENER", new HashSet<>()));
                    screeners.add(sessionKey);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putStringSet("STOCKSCREENER", screeners);
                    // commit() writes synchronously on this thread, so the id is stored before
                    // loading continues.
                    editor.commit();
                } else setDescriptionVisible(View.GONE);

                // User screeners get Edit in place of Add and no tags. Follow is INVISIBLE rather
                // than GONE, so it keeps its layout space.
                if (qsEdit) {
                    textTitle.setText(R.string.label_my_screener);
                    tagsView.setVisibility(View.GONE);
                    textEdit.setVisibility(View.VISIBLE);
                    textAdd.setVisibility(View.GONE);
                    btFollow.setVisibility(View.INVISIBLE);
                } else {
                    textTitle.setText(R.string.label_quick_screener);
                    tagsView.setVisibility(View.VISIBLE);
                    textEdit.setVisibility(View.GONE);
                    textAdd.setVisibility(View.VISIBLE);
                    btFollow.setVisibility(View.VISIBLE);
                }
            }
        }

        boolean create = selection.loaded; // to create
        boolean edit = selection.refreshed; // to edit

        // Either store flag forces a new search. The spinner replaces the table and header until
        // the callback arrives; otherwise the content already loaded is shown at once.
        if (create || edit) {

            // Despite its name, title holds the screener id, which the search reads from
            // screenerState.id.
            String title = current.id;
            waitBar.setVisibility(View.VISIBLE);
            stickyScrollView.setVisibility(View.GONE);
            screenerDetailHeader.setVisibility(View.GONE);
            screenerDetailExpandButton.setVisibility(View.GONE);

            // start stock search
            screenerState.id = title;
            screenerState.search(new CriteriaStockSearcherCallback(this), 3);
        } else {
            showContent();
        }

        //setup table
        ScreenerStockAdapter adapter = stockAdapter;
        ArrayList<ScreenerStock> stocks = screenerState.stocks;
        ArrayList<ScreenerCriteria> criteria = screenerState.criteria;
        // The adapter gets the very list objects held in screenerState, so sorting
        // screenerState.criteria in place also reorders what the table shows. If either list is
        // null, both become new empty lists so the adapter never holds null.
        if (stocks != null && criteria != null) {
            adapter.stocks = stocks;
            adapter.criteria = criteria;
        } else {
            adapter.stocks = new ArrayList<>();
            adapter.criteria = new ArrayList<>();
        }
        ((DataSetObservable) stockAdapter.dataSetObservable).notifyInvalidated();
        stockAdapter.refresh();

        //mark following
        updateFollowButton();

        if (NumberFormatter.refreshTimer == null) {
            NumberFormatter.refreshTimer = new RefreshTimer();
        }
        RefreshTimer r = NumberFormatter.refreshTimer;
        // An interval is started only when none is running, so repeated resumes don't stack
        // timers. Ticks arrive every 5000 ms on SchedulerHolder's scheduler and are delivered to a
        // NumberFormatter on the main thread. source is kept so changeFollowStatus can register
        // callbacks on it.
        if (r.handle == null) {
            r.handle = (r.source = RefreshSource.create())
                    .interval(5000L, TimeUnit.MILLISECONDS)
                    .subscribeOn(SchedulerHolder.instance.scheduler)
                    .observeOn(MainThread.scheduler)
                    .subscribe(new NumberFormatter());
        }
    }

    @Override
    public final void resumeFragment() {
        resumed = true;

        // Any exception from loadScreener is logged and not rethrown, so a failed load leaves the
        // page as it was.
        try {
            loadScreener();
        } catch (Exception e) {
            Log.e("LogStreamApp", "ScreenerDetail doResumeFragmentCaller: " + e.getMessage(), e);
        }

    }

    @OnClick(R.id.screener_detail_btn_add)
    public void clickAddScreener() {

        ScreenerCache sc = screenerCache;
        ArrayList screeners = (ArrayList) sc.myScreeners;
        // A null list counts as 0 saved screeners. For example, with 10 saved the alert is shown
        // with 10 formatted in, and with 9 the editor opens.
        int count = (screeners == null) ? 0 : screeners.size();
        int max = 10;
        if (count >= max) {

            String alert = getString(R.string.alert_max_add_screener, max);
            androidx.activity.UiText.showError(alert, (RealtimeDispatcher) appResources.helper);
            return;
        }
        openScreenerEditor();
    }

    @OnClick(R.id.screener_detail_btn_edit)
    public void clickEditScreener() {

        // The editor's mode follows the stored screener type, not which button was pressed.
        openScreenerEditor();
    }

    @OnClick(R.id.bt_follow)
    public void clickFollow() {
        // When mobile notifications are off, following is not toggled. Depending on the account
        // settings, the user gets a disclaimer dialog, a check of the notification limit, or an
        // error message. Only when notifications are on does the follow flag flip.
        if (!Session.getInstance().dataCache.getNotificationMobileSetting().getNotification()) {
            AppSettings accountSession = Session.getInstance().dataCache;
            if(accountSession.getCanUseNotification()) {
                NotiDisclaimerFragment notiDisclaimerFragment = new NotiDisclaimerFragment();
                notiDisclaimerFragment.listener = new FollowDisclaimerListener(this);
                notiDisclaimerFragment.show(mainActivity.getFragmentManager(), "NotiDisclaimerDialogFragment");
            } else if(accountSession.getAutoAddNotification()) {
                FragmentActivity a = getActivity();
                NotificationListener nl = new NotificationListener(this);
                alert.criteria.NotiSettingChecker.checkMaxUserNotification(a, appResources, nl);
            } else {
                DialogHelper.showError(getActivity(), accountSession.getNotificationErrorMessage());
            }
        } else if (screenerState != null) {
            changeFollowStatus(!screenerState.following);
        }
    }

    public final void resizeTable() {
        int numberStock = screenerState.stockCount;
        int tableHeight;

        int[] outerLoc = new int[2];
        outerLayout.getLocationOnScreen(outerLoc);
        int outerBottom = outerLayout.getBottom();

        int bottomMenuHeight = dpToPx(71);
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int availableHeight = outerBottom - outerLoc[1] - bottomMenuHeight;
        int perferHeight = dpToPx(36) * (numberStock + 1);
        // The height is the smaller of 36dp per row (stock count plus one) and the space left
        // above a 71dp bottom menu. For example, at density 2 with 5 stocks, the preferred height
        // is 72 × 6 = 432px. With outerBottom 1500, outer top on screen at 300 and a menu of
        // 142px, the space left is 1058, so 432 is used.
        tableHeight = perferHeight <= availableHeight ? perferHeight : availableHeight;

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tableHeight);
        screenerDetailTable.setLayoutParams(lp);
    }

    public final void changeFollowStatus(boolean newValue) {

        final ScreenerDetailState screenerState = this.screenerState;
        // The flag is set first so that updateFollowButton below shows the new state.
        screenerState.following = newValue;
        String screenerId = screenerState.id;
        if (NumberFormatter.refreshTimer == null) {
            NumberFormatter.refreshTimer = new RefreshTimer();
        }
        final RefreshTimer r = NumberFormatter.refreshTimer;
        FollowCallback fc = new FollowCallback(this, newValue, screenerId);

        RefreshSource<RefreshState> timer = r.source;
        // The callback is registered only while polling is active. It is also stored in r.callback
        // so that cancelPolling can dispose it.
        if (timer != null) {

            r.callback = fc;
            timer.register(fc);
        }

        //update follow image and text
        updateFollowButton();

        //track
        String trackCode = newValue ? "STOCK_SCREENER_FOLLOW" : "STOCK_SCREENER_UNFOLLOW";

        AnalyticsTracker at = AnalyticsTracker.getInstance();

        AnalyticsContext ac = AnalyticsTracker.getInstance().eventContext;
        Map<String, String> trackingParams = new HashMap<>();
        // The event carries the screener title under "screener", along with the default tracking
        // keys.
        trackingParams.put("screener", screenerState.title);
        List<String> trackingKeys = TrackingDefaults.defaultKeys;

        at.track(ac.buildEvent(trackCode, getScreenTrackingName(), trackingParams, trackingKeys));

        FragmentActivity a = getActivity();
        if (newValue && a != null) {

            UserLoginInfo broker = Session.getInstance().connection;
            SharedPreferences fdPre = a.getSharedPreferences("STOCKSCREENER_NOT_SHOW_FOLLOW_DIALOG", Context.MODE_PRIVATE);
            String dialogKey = broker.brokerId + "_" + StoragePrefs.toPrefKey(broker.username);
            // The preference is stored per broker and username and defaults to false, so the
            // success dialog is shown unless that flag has been set to true. Unfollowing never
            // shows it.
            boolean showNextFollow = fdPre.getBoolean(dialogKey, false);
            if (!showNextFollow) {
                FollowingSuccessDialogFragment fsdf = new FollowingSuccessDialogFragment();
                fsdf.listener = new FollowingSuccessListener(a);
                fsdf.show(mainActivity.getFragmentManager(), "FollowingSuccessDialogFragment");
            }
        }
    }

    public final void sortStocks() {
        long start = System.currentTimeMillis();
        //apply default sorting
        applyDefaultSort();

        ScreenerData sd = this.screenerState;
        if (sd != null && sd.criteria != null) {
            ScreenerData sd2 = this.screenerState;
            SortInfo perSortInfo = SortManager.instance.get(sd2.id);

            String sortByString = getString(R.string.label_sort_by)
                    + perSortInfo.sortBy;
            sortByText.setText(sortByString);

            String vn = (String) perSortInfo.columnKey;
            // The criteria list is sorted in place using the sort name, the column key and the
            // direction. The adapter holds the same list, so the table sees the new order.
            Collections.sort(sd2.criteria, new SortComparator(perSortInfo.sortBy, vn, perSortInfo.ascending));
        }
        long end = System.currentTimeMillis();
    }

    public final class TableTouchListener implements View.OnTouchListener {

        public TableTouchListener() {

        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Every touch on the table asks its parent not to intercept, so the table scrolls
            // instead of the outer view. Returning false lets the table handle the event itself.
            v.getParent()
                    // don't mess with my touch then table scroll V
                    .requestDisallowInterceptTouchEvent(true);
            return false;

        }
    }

    public final class StickyScrollTouchListener implements View.OnTouchListener {

        public final View table;

        public StickyScrollTouchListener(StockScreenerTableFixHeader table) {

            this.table = table;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touches on the sticky scroll view also stop the table's parent from intercepting.
            // The table is held in a field because this listener is attached to the scroll view,
            // not to the table.
            table.getParent()
                    // don't mess with my touch then table scroll V
                    .requestDisallowInterceptTouchEvent(true);

            return false;

        }
    }

    public final void openScreenerEditor() {
        ScreenerDetailDataStore e = ScreenerDetailStore.getInstance().detail;
        int type = e.type;
        // Type 2 opens the editor in view mode 2 and any other type in view mode 1.
        int viewMode = 2 == type ? 2 : 1;
        String screenerTitle = e.title;

        // The editor's arguments are passed in static fields of AddScreenerFragment, all set
        // before showPage is called. pendingLoad marks them as waiting to be read.
        AddScreenerFragment.viewMode = viewMode;
        AddScreenerFragment.backPage = 16;
        AddScreenerFragment.screenerId = e.id;
        AddScreenerFragment.screenerType = type;
        AddScreenerFragment.screenerTitle = screenerTitle;
        AddScreenerFragment.pendingLoad = true;
        MainActivity a = (MainActivity) getActivity();
        a.showPage(Session.getInstance().searchHistory.menuConfig.iconResourceId, 17, false);
    }


    @OnClick(R.id.screener_detail_btn_back)
    public void goBackToStockScreenerPage() {
        MainActivity a = mainActivity;
        a.showPage(Session.getInstance().searchHistory.menuConfig.iconResourceId, 15, false);
    }

    public final void showContent() {

        // This undoes the loading state set in loadScreener. It also shows the in-scroll layout
        // and the table, which the loading path never hides.
        waitBar.setVisibility(View.GONE);
        stickyScrollView.setVisibility(View.VISIBLE);
        screenerDetailHeader.setVisibility(View.VISIBLE);
        inScrollLayout.setVisibility(View.VISIBLE);
        screenerDetailExpandButton.setVisibility(View.VISIBLE);
        screenerDetailTable.setVisibility(View.VISIBLE);

    }

    public final int dpToPx(int dp) {
        // The cast truncates. For example, 33dp at density 1.5 is 49.5, which becomes 49px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    public final void updateFollowButton() {
        // Skipped while the fragment is detached. "Following" needs both mobile notifications on
        // and the screener followed, so turning notifications off shows "Follow" even for a
        // followed screener.
        if (getActivity() != null) {
            boolean followed = Session.getInstance().dataCache.getNotificationMobileSetting().getNotification() && screenerState.following;
            btFollow.setText(followed ? "Following" : "Follow");

            btFollow.setCompoundDrawablesWithIntrinsicBounds(followed ? R.drawable.follow_noti_on : R.drawable.follow_noti_off, 0, 0, 0);
        }
    }

    public final void applyDefaultSort() {

        try {
            ScreenerData s = this.screenerState;
            SortManager m = SortManager.instance;
            SortInfo sortInfo = m.get(s.id);

            //not sorted
            if (sortInfo.sortBy.isEmpty()) {

                ScreenerData ssd = this.screenerState;
                // When there is no sort setting, ascending by "Symbol" is created and kept on the
                // screener data.
                if (ssd.sortSetting == null) {
                    SortSetting b = new SortSetting();
                    ssd.sortSetting = b;
                    b.order = "ASC";
                    b.column = "Symbol";
                }

                SortSetting ss = ssd.sortSetting;
                String oid = ss.column;
                //prepare column name
                List<ScreenerStock> symbolList = ssd.stocks;
                ScreenerStock selectedStock = null;
                if (symbolList != null) {

                    // The stock whose name equals the sort column supplies the column key. If no
                    // name matches, columnKey keeps its earlier value.
                    for (ScreenerStock ss2 : symbolList) {

                        if (oid.equals(ss2.name)) {
                            selectedStock = ss2;
                            break;
                        }
                    }
                }
                //apply sort name
                ScreenerData ssd2 = this.screenerState;
                SortSetting ss2 = ssd2.sortSetting;
                sortInfo.sortBy = ss2.column;
                // The order is compared without case, so "asc" and "ASC" both mean ascending, and
                // any other value means descending.
                sortInfo.ascending = "ASC".equalsIgnoreCase(ss2.order);
                if (selectedStock != null)
                    sortInfo.columnKey = selectedStock.key;
            }
        } catch (Exception e) {
            Log.e("ScreenerDetailFragemnt", "ScreenerDetailFragemnt sortByDefault: ", e);
        }
    }

    /**
     * Only View.VISIBLE shows the description; any other value, INVISIBLE included, collapses
     * it to GONE. Collapsing also hides the criteria bubble.
     */
    public final void setDescriptionVisible(int visible) {

        if (visible == View.VISIBLE) {
            descriptionLayout.setVisibility(visible);
            //Scroll to top
            NestedScrollView scrollView = stickyScrollView;
            // Scrolling by the negative of the current offsets reaches (0, 0). For example,
            // scrollY 400 gives smoothScrollBy(0, -400).
            scrollView.smoothScrollBy(0 - scrollView.getScrollX(), 0 - scrollView.getScrollY());

            screenerDetailExpandButton.setImageDrawable(getResources().getDrawable(R.drawable.std_button_picker_reverse_small));
        } else {
            descriptionLayout.setVisibility(View.GONE);
            screenerDetailExpandButton.setImageDrawable(getResources().getDrawable(R.drawable.std_button_picker_small));

            if (criteriaBubble.getVisibility() == View.VISIBLE) {
                criteriaBubble.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {

            String screenerId = savedInstanceState.getString("currentScreener.id", null);
            int screenerType = savedInstanceState.getInt("currentScreener.type", -1);
            String screenerTitle = savedInstanceState.getString("currentScreener.title", null);

            // Restoring happens only when all three values are present. Their defaults of null and
            // -1 mean nothing was saved, and then the store is left untouched.
            if (screenerId != null && screenerType != -1 && screenerTitle != null) {

                ScreenerDetailDataStore e = new ScreenerDetailDataStore(screenerId, screenerType, screenerTitle);
                ScreenerDetailStore.getInstance().setDetail(e);
                e.toString();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {

        final View v = inflater.inflate(R.layout.fm_mo_screener_detail, container, false);

        // bind views
        ButterKnife.bind(this, v);
        mainActivity = (MainActivity) getActivity();

        screenerState = new ScreenerData();

        // Any touch in this area hides the criteria bubble and the last-update tooltip. Returning
        // false lets the touch carry on to other handlers.
        clickListenerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (criteriaBubble.getVisibility() == View.VISIBLE) {
                    criteriaBubble.setVisibility(View.GONE);
                }

                if (lastUpdate.getVisibility()== View.VISIBLE) {
                    lastUpdate.setVisibility(View.GONE);
                }
                return false;
            }
        });

        // setup table
        List<ScreenerStock> sl = new ArrayList<ScreenerStock>();
        List<ScreenerCriteria> sc = new ArrayList<ScreenerCriteria>();
        // The adapter starts with empty lists. loadScreener swaps in the screener's stocks and
        // criteria.
        final ScreenerStockAdapter ssa = new ScreenerStockAdapter(getContext(), sl, sc);

        screenerDetailTable.setAdapter(ssa);

        screenerDetailTable.setOnTouchListener(new TableTouchListener());
        stickyScrollView.setOnTouchListener(new StickyScrollTouchListener(screenerDetailTable));
        stockAdapter = ssa;

        screenerCache = ScreenerCache.getInstance();
        screenerHelper = new CriteriaStore(getContext());
        screenerPreferences = new ScreenerPreferences(getContext());

        return v;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        ScreenerDetailDataStore e = ScreenerDetailStore.getInstance().detail;

        if (e != null) {

            // These keys match the ones onCreate reads. Without a selected screener none of them
            // are written, so onCreate skips restoring.
            outState.putString("currentScreener.id", e.id);
            outState.putInt("currentScreener.type", e.type);
            outState.putString("currentScreener.title", e.title);
            e.toString();
        } else {
            outState.putString("screenerId", null);
        }
    }

    @OnClick(R.id.screener_detail_expand_btn)
    public void toggleDetail() {
        int oldVisibility = descriptionLayout.getVisibility();
        UserLoginInfo broker = Session.getInstance().connection;
        String sessionKey = broker.getBrokerUserKey();

        // Any state other than VISIBLE counts as collapsed. The new choice is saved before it is
        // applied, so the next loadScreener restores the same state.
        if (oldVisibility == View.VISIBLE) {
            this.screenerPreferences.setExpanded(sessionKey, this.screenerType, this.screenerState.id, false);
            setDescriptionVisible(View.GONE);
        }
        else {
            this.screenerPreferences.setExpanded(sessionKey, this.screenerType, this.screenerState.id, true);
            setDescriptionVisible(View.VISIBLE);
        }
    }

    @OnClick(R.id.last_update_icon)
    public void toggleLastUpdate() {


        if (lastUpdate.getVisibility() == View.VISIBLE) {
            lastUpdate.setVisibility(View.GONE);
        } else {
            int[] loc = new int[2];
            lastUpdateIcon.getLocationOnScreen(loc);

            int[] outerLoc = new int[2];
            outerLayout.getLocationOnScreen(outerLoc);

            int[] sloc = new int[2];
            stickyScrollView.getLocationOnScreen(sloc);
            int sTop = stickyScrollView.getScrollY();

            int x = lastUpdateIcon.getLeft();
            // The tooltip goes 33dp above the icon, measured from the outer layout's top. If that
            // would be negative, a 10dp offset is used instead. For example, at density 2 with the
            // icon at screen y 200 and the outer layout at 180: 200 − 180 − 66 = −46, so y becomes
            // 200 − 180 − 20 = 0.
            int y = loc[1] - outerLoc[1] - dpToPx(33);
            if (y < 0) {
                y = loc[1] - outerLoc[1] - dpToPx(10);
            }

            lastUpdate.setX(x);
            lastUpdate.setY(y);

            lastUpdate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final Map<String, String> getTrackingParams() {

        ScreenerDetailDataStore e = ScreenerDetailStore.getInstance().detail;
        String perType;
        String screenerId;

        // With no selected screener, both values are empty strings instead of null.
        if (e != null) {

            perType = (2 == e.type) ? "My Screener" : "Quick Screener";
            screenerId = e.id;

        } else {

            perType = screenerId = "";
        }

        HashMap<String, String> trackerParam = new HashMap<String, String>();
        trackerParam.put("screenerType", perType);
        trackerParam.put("screenerId", screenerId);
        return trackerParam;
    }

}
