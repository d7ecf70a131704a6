/*
 * Shows the user's menu groups in a RecyclerView with three pinned-favorite buttons above it, and
 * sends each tapped entry to its destination. Depending on the entry, that is a native tab in
 * MainActivity, a template web view, a pop-up chart, an external app (with sign-on extras fetched
 * over OkHttp or built from the login session), a store page, or a disclaimer that must be
 * accepted first. onCreateView loads the groups from the user session and the favorites from
 * MyMenuStorage, hands both to MyMenuListAdapter, and the adapter reports taps back through
 * ItemActionListener. Pinning and unpinning change favoriteMenus, save it, and redraw both the
 * buttons and the adapter. Disclaimer flows disable the list until a result, error or navigation
 * re-enables it, and network callbacks switch to the UI thread before touching views.
 */
package com.brabetix.streaming.mymenu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brabetix.r2d2.R2d2Client;
import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.streaming.util.ApiRequest;
import app.analytics2.ApiEvent;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.dialog.AlertDialogHelper;
import analytics.StatBuilderFactory;
import com.brabetix.streaming.analytics.AnalyticsReporter;
import com.brabetix.streaming.analytics.SensePageTracker;
import com.brabetix.streaming.analytics.constant.AnalyticsConstants;
import com.brabetix.streaming.customize.TemplateCustomActivity;
import app.response.ApiResponse;
import app.response.RequestParam;
import com.brabetix.streaming.link.LinkCallback;
import com.brabetix.streaming.link.LinkResolver;
import com.brabetix.streaming.link.ResolveCallback;
import com.brabetix.streaming.link.ResolveData;
import com.brabetix.streaming.link.ResolveResult;
import app.event.ErrorMessage;
import com.brabetix.streaming.mymenu.badge.BadgeRules;
import com.brabetix.streaming.mymenu.data.MyMenuStorage;
import com.brabetix.streaming.mymenu.data.MyMenuTypes;
import com.brabetix.streaming.mymenu.dca.util.DcaUtil;
import com.brabetix.streaming.mymenu.dialog.StockScreenerDisclaimerFragment;
import com.brabetix.streaming.mymenu.disclaimer.launcher.DisclaimerLauncher;
import com.brabetix.streaming.mymenu.disclaimer.view.DisclaimerActivity;
import app.sense.action.ActionClient;
import com.brabetix.streaming.mymenu.stockscreener.cache.CriteriaCache;
import com.brabetix.streaming.mymenu.value.MyMenuGroupValue;
import com.brabetix.streaming.mymenu.value.MyMenuViewValue;
import com.brabetix.streaming.mymenu.view.ItemFavoriteMenuView;
import com.brabetix.streaming.popupactivity.RealtimeBigChartActivity;
import com.brabetix.streaming.share.favorite.view.ShareFavoriteActivity;
import com.brabetix.streaming.user.UserSession;
import appcontext.AppContextHolder;
import com.brabetix.streaming.util.DeviceInfo;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.view.StreamingSubTabFragment;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements three callback interfaces, so the adapter, the stock screener disclaimer dialog and
 * DisclaimerLauncher all report back into this one fragment.
 */
public class MyMenuListFragment extends StreamingSubTabFragment implements MyMenuListAdapter.ItemActionListener, StockScreenerDisclaimerFragment.StockScreenerDisclaimerListener, DisclaimerLauncher.DisclaimerListener {
    /**
     * Fetched once in the constructor and used to post ErrorMessage events when link resolution
     * fails.
     */
    R2d2Client r2d2Client;
    private ActionClient senseManager;
    private MyMenuTypes menuTypes;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    /**
     * Bound in order to the three favorite buttons; refreshFavorites fills element i from
     * favoriteMenus index i, so this array's length is the number of slots drawn.
     */
    @BindViews({R.id.favorite_item_1, R.id.favorite_item_2, R.id.favorite_item_3})
    ItemFavoriteMenuView[] itemFavoriteMenuView;
    private MyMenuListAdapter adapter;
    private List<MyMenuGroupValue> groups;
    /**
     * The same list is passed to the adapter in onCreateView, and every pin or unpin here is
     * followed by notifyDataSetChanged so the rows match it.
     */
    private List<MyMenuViewValue> favoriteMenus;
    private MyMenuStorage menuStorage;
    private StatBuilderFactory eventTracker;
    /**
     * Holds the item whose stock screener disclaimer dialog is open, so onAgree can open that item
     * once the server records acceptance; it is set only in onItemClick.
     */
    MyMenuViewValue pendingDisclaimerValue;

    public MyMenuListFragment() {
        // The client is taken at construction, before any lifecycle callback, so the
        // link-resolution error handlers can use it later.
        r2d2Client = EventDispatcher.getClient();
    }

    /**
     * Stores the tab and sub-tab indexes as arguments; onCreate here only checks that arguments
     * exist and does not read these keys.
     */
    public static MyMenuListFragment newInstance(int tabIndex, int subTabIndex) {
        MyMenuListFragment fragment = new MyMenuListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tabIndex", tabIndex);
        bundle.putInt("subtabIndex", subTabIndex);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be created here, before onCreateView, because onCreateView calls loadFavorites on
        // it.
        menuStorage = new MyMenuStorage(getContext());

        if (getArguments() != null) {
            menuTypes = new MyMenuTypes();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fm_mymenu_list, container, false);
        ButterKnife.bind(this, v);

        // A null or empty list from the customize manager is replaced by a fresh empty list, so
        // the adapter and the favorite-button lookup loops never receive null.
        UserSession userSession = UserSession.getInstance();
        List<MyMenuGroupValue> myMenuGroupValues = userSession.customizeManager.getMymenuList();
        groups = (myMenuGroupValues == null || myMenuGroupValues.size() == 0)
                ? new ArrayList<MyMenuGroupValue>()
                : myMenuGroupValues;

        senseManager = ActionClient.getInstance();
        eventTracker = ActionClient.getInstance().connector;
        // Runs after groups is settled, because groups is passed in, and before refreshFavorites,
        // which reads favoriteMenus to fill the buttons.
        favoriteMenus = menuStorage.loadFavorites(groups);
        refreshFavorites();
        // Login state is inferred from the logout entry's position: -1 gives loggedIn true, while
        // 0 or more gives false.
        boolean loggedIn = UserSession.getInstance().customizeManager
                .model.logoutPosition < 0;
        adapter = new MyMenuListAdapter(getActivity(), groups, favoriteMenus);
        adapter.loggedIn = loggedIn;
        // Clicks, pins, tooltip taps and group toggles in the adapter come back to this fragment
        // through this listener.
        adapter.listener = this;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        return v;
    }


    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //  Handle Events
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public final void onItemClick(View v, MyMenuViewValue item, boolean isFavoriteMenu) {

        // for badge click
        BadgeRules.markVisited(getActivity(), item);
        // v is null when this is called from onLogoutClick, or from a favorite button whose list
        // row is off screen; the badge view update is then skipped, but markVisited above has
        // already run.
        if (v != null) {
            ImageView image = (ImageView) v.findViewById(R.id.image_badge_new);
            if (image != null) {
                // The badge is hidden only if it is showing, so invalidate runs only on a real
                // change; INVISIBLE keeps the row's layout space.
                if (image.getVisibility() == View.VISIBLE) {
                    image.setVisibility(View.INVISIBLE);
                    v.invalidate();
                }
            }
        }

        // Analytics for Select Menu
        boolean isPinned = favoriteMenus.contains(item);
        // Group and pin state are reported only when groupName is non-empty; the logout item,
        // whose group is "", sends just its name.
        Map<String, String> mapValue = new HashMap<>();
        mapValue.put("name", item.menuName);
        if (!item.groupName.equals("")) {
            mapValue.put("group"
                    , isFavoriteMenu ? "My Favourite Menu" : item.groupName);
            mapValue.put("isPinned", isPinned ? "YES" : "NO");
        }
        ApiEvent event = StatBuilderFactory.buildSenseApi("MYMENU_SELECT_MENU"
                , "MYMENU"
                , mapValue, AnalyticsConstants.EVENT_SECTIONS);
        senseManager.recordEvent(event);

        // The current URL is recorded for every click before routing, even when the link is null.
        UserSession.getInstance().customizeManager.setCurrentUrl(item.getWebviewLink());

        if (isFavoriteMenu) {

            String analyticsId = null;
            // Maps the item's slot to an event name: index 0, 1 or 2 gives FAVOURITE_MENU_1, 2 or
            // 3; any other index leaves analyticsId null, and null is what logEvent receives.
            switch (favoriteMenus.indexOf(item)) {
                case 0:
                    analyticsId = "FAVOURITE_MENU_1";
                    break;
                case 1:
                    analyticsId = "FAVOURITE_MENU_2";
                    break;
                case 2:
                    analyticsId = "FAVOURITE_MENU_3";
                    break;
            }

            Bundle bundle = new Bundle();
            bundle.putString("menu", item.menuName);
            AnalyticsReporter.logEvent(getActivity(), analyticsId, bundle);
        } else {
            // Non-favorite taps use item.extra as the event name and send no bundle.
            AnalyticsReporter.logEvent(getActivity(), item.extra, null);
        }

        // Position -2 opens the share-favorite screen and skips the rest of the routing.
        if (-2 == item.pagerPosition) {
            openShareFavorite();
            return;
        }

        // Routing: a negative position with no link opens the chart; a non-negative position with
        // no link, or with a link lacking "ChartRedirect", goes to the native or external
        // branches; any other case, for example position -1 with a link or position 3 with a
        // ChartRedirect link, falls to the template web view at the end.
        if (item.pagerPosition < 0 && item.getWebviewLink() == null) {
            // Open pop up chart
            Intent intent = new Intent(getActivity(), RealtimeBigChartActivity.class);
            // The chart opens on the last selected symbol. Because the activity's
            // startActivityForResult is used, request code 7005 returns to the hosting activity,
            // not to this fragment's onActivityResult.
            intent.putExtra("symbol", UserSession.getInstance().lastSelectedSymbol);
            getActivity().startActivityForResult(intent, 7005);
        } else if (item.pagerPosition >= 0 && (item.getWebviewLink() == null || !item.getWebviewLink().contains("ChartRedirect"))) {

            //Register Native Tab Resource
            if (item.pinned) { //Register Native Tab Resource
                // Pinned entries resolve a link by item.imageName. Enabled ones launch the
                // resolved URI; disabled ones store the resolved URL on the item and open a main
                // tab.
                trackPageView(item);

                // Open Native Tabs
                LinkResolver linkResolver = new LinkResolver();
                if (item.enabled) { //Resolve Link and navigate
                    // The broker id from the login info is passed to the resolver as the account
                    // id.
                    String accountId = UserSession.getInstance().userLoginInfo.brokerId;
                    linkResolver.resolve(item.imageName, accountId, new LinkCallback() {
                        @Override
                        public void onLinkResolved(final ResolveResult result) {
                            // The callback can arrive after the fragment is detached, so the
                            // activity is checked and the launch is posted to the UI thread.
                            Activity activity = getActivity();
                            if (activity != null) {
                                activity.runOnUiThread(() -> openResolvedLink(result));
                            }
                        }

                        private void openResolvedLink(ResolveResult result) {
                            // Nothing opens unless this tab and its parent are still visible, so a
                            // late result cannot launch a screen after the user has moved
                            // elsewhere.
                            if (getUserVisibleHint() && isParentVisible()) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setData(result.uri);
                                // resolveActivityInfo returns null when no installed app handles
                                // the URI; the user is then sent to the store details page for
                                // result.packageName.
                                ActivityInfo activityInfo = intent.resolveActivityInfo(getActivity().getPackageManager(), 0);
                                if (activityInfo != null) {
                                    getActivity().startActivity(intent);
                                } else {
                                    Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + result.packageName));
                                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    getActivity().startActivity(intent2);
                                }
                            }
                        }

                        @Override
                        public void onLinkError(String code) {
                            // Same detachment guard as on success; the error code is ignored and a
                            // fixed message is shown.
                            if (getActivity() == null) return;
                            getActivity().runOnUiThread(() -> showSystemError());
                        }

                        private void showSystemError() {
                            if (getUserVisibleHint() && isParentVisible()) {
                                // The error goes out as an event on the client's service, so
                                // whatever listens for ErrorMessage displays it.
                                r2d2Client.getService().post(new ErrorMessage("System error, Please try again"));
                            }
                        }
                    });
                } else { //Resolve link and update Template link and Open Template activity
                    String accountId = UserSession.getInstance().userLoginInfo.brokerId;
                    linkResolver.resolve(item.imageName, accountId, new ResolveCallback() {
                        @Override
                        public void onResolveData(ResolveData data) {
                            if (getActivity() == null) return;
                            getActivity().runOnUiThread(() -> openResolvedValue(item, data));
                        }

                        private void openResolvedValue(MyMenuViewValue item, ResolveData data) {
                            if (getUserVisibleHint() && isParentVisible()) {
                                // Writes the resolved URL onto the item object itself, so it stays
                                // on that MyMenuViewValue after this call.
                                item.webviewLink = data.url;
                                UserSession.getInstance().customizeManager.setCurrentUrl(item.getWebviewLink());
                                // The item's own pagerPosition is used as the tab index.
                                openMainTab(item.pagerPosition, item);
                            }
                        }

                        @Override
                        public void onResolveError() {
                            if (getActivity() == null) return;
                            getActivity().runOnUiThread(() -> showResolveError());
                        }

                        private void showResolveError() {
                            if (getUserVisibleHint() && isParentVisible()) {
                                r2d2Client.getService().post(new ErrorMessage("System error, Please try again"));
                            }
                        }
                    });
                }
            } else { //Open External Apps
                // External-app entries: item.statusText is the target package name. Enabled items
                // fetch sign-on parameters from the item's link over the network before launching.
                if (item.enabled) {
                    trackPageView(item);

                    // open application to install to welcome
                    Context context = getActivity();
                    String packageName = item.statusText;
                    String url = item.getWebviewLink();
                    PackageManager pm = context.getPackageManager();
                    try {
                        // getLaunchIntentForPackage returns null when the package is not
                        // installed, which sends the user to the store page instead.
                        Intent intent = pm.getLaunchIntentForPackage(packageName);
                        if (intent == null) {
                            openStorePage(item);
                        } else {
                            try { // Add sso service
                                R2d2Client client = EventDispatcher.getClient();
                                ApiRequest ipoSSORequest = new ClientInfoParams();
                                ipoSSORequest.url = url;
                                ipoSSORequest.params.put("platform", DeviceInfo.getPlatform(getActivity()));
                                ipoSSORequest.params.put("clientVersion", DeviceInfo.getClientVersion(getActivity()));
                                // The tag gets the current time in milliseconds, which keeps it
                                // distinct between requests.
                                ipoSSORequest.tag = "ParamSSO." + System.currentTimeMillis();
                                client.getService().send(ipoSSORequest, new Callback() {
                                    // On a network failure the app is still launched, only without
                                    // sign-on extras.
                                    @Override
                                    public void onFailure(Request request, final IOException e) {
                                        // Make sure user can open external app.
                                        getActivity().startActivity(intent);
                                    }

                                    @Override
                                    public void onResponse(Response response) throws IOException {
                                        // The app is launched only when the HTTP call succeeds and
                                        // the body's result is "T". A result of "F" only logs the
                                        // error message, and a failed HTTP status launches
                                        // nothing.
                                        if (response.isSuccessful()) {
                                            String message = response.body().string();
                                            new StringBuilder("Succ Message[").append(message).append("]");
                                            try {
                                                ApiResponse ssoMsg =
                                                        new Gson().fromJson(message, ApiResponse.class);
                                                if ("T".equals(ssoMsg.getResult())) {
                                                    Bundle bundle = new Bundle();
                                                    // Each returned parameter becomes a string extra
                                                    // keyed by its name; a repeated name overwrites the
                                                    // earlier value in the Bundle.
                                                    for (RequestParam param : ssoMsg.getParams()) {
                                                        new StringBuilder("name[").append(param.getName())
                                                                .append("]value[").append(param.getValue()).append("]");
                                                        bundle.putString(param.getName(), param.getValue());
                                                    }
                                                    intent.putExtras(bundle);
                                                    intent.setPackage(getActivity().getPackageName());
                                                    getActivity().startActivity(intent);
                                                } else {
                                                    Log.e("ParamSSO", "" + ssoMsg.getErrorMessage());
                                                }
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        } else {
                                            new StringBuilder("Fail Message[").append(response.body().string()).append("]");
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while looking up or preparing the launch falls back to the
                        // store page.
                        e.printStackTrace();
                        openStorePage(item);
                    }
                } else if (item.newBadge) {
                    trackPageView(item);
                    // open application to install to welcome
                    Context context = getActivity();
                    String packageName = item.statusText;
                    PackageManager pm = context.getPackageManager();
                    try {
                        Intent intent = pm.getLaunchIntentForPackage(packageName);
                        if (intent == null) {
                            openStorePage(item);
                            return;
                        } else {
                            launchWithSsoParams(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        openStorePage(item);
                    }
                } else if (item.pagerPosition == 17) {
                    //Check Stock Screener disclaimer agreement
                    if (!isStockScreenerAccepted()) {
                        // The item is remembered before the dialog is shown, because acceptance
                        // arrives later in onAgree, which opens pendingDisclaimerValue.
                        pendingDisclaimerValue = item;
                        DialogFragment dialogFragment = new StockScreenerDisclaimerFragment();
                        ((StockScreenerDisclaimerFragment) dialogFragment).setListener(this);
                        dialogFragment.show(getActivity().getFragmentManager(), "StockScreenerDisclaimerFragment");
                    } else {
                        // Once the disclaimer is accepted, reopens the last saved stock screener
                        // page, falling back to 17 when no page is stored.
                        CriteriaCache cache = new CriteriaCache(getActivity());
                        openMainTab(cache.preferences.sharedPreferences.getInt("STOCK_SCREENER.CURRENT_PAGE", 17)
                                , item);
                    }
                } else if (MyMenuTypes.isMarketSummary(item.pagerPosition)
                        || MyMenuTypes.isFinancialSummaryFree(item.pagerPosition)
                        || MyMenuTypes.isMasterHouseView(item.pagerPosition)) {
                    // The list is disabled so no further taps land while the disclaimer loads;
                    // openDisclaimer, the error dialog's button, connection errors,
                    // onActivityResult and navigateToTab all call enableRecycler.
                    recyclerView.setClickable(false);
                    recyclerView.setEnabled(false);
                    // Open disclaimer
                    new DisclaimerLauncher(this, getActivity()).launch(item);
                } else {
                    // Any other non-negative position opens the main tab of the same index.
                    openMainTab(item.pagerPosition, item);
                }
            }
        } else { // Show template web view
            // Template web view: the whole item goes in as an extra, and request code 3 returns to
            // the hosting activity.
            Intent intent = new Intent(getActivity(), TemplateCustomActivity.class);
            intent.putExtra("webviewData", item);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            getActivity().startActivityForResult(intent, 3);
        }
    }

    @Override
    public final void onLogoutClick() {
        // A synthetic logout item with an empty group name, so analytics sends only its name; the
        // null view skips the badge update.
        MyMenuViewValue item = new MyMenuViewValue("Logout", (byte) 0);
        item.visible = true;
        item.groupName = "";
        onItemClick(null, item, false);
    }

    /**
     * Records a page view under the menu name with the page sections; it uses no fragment state,
     * so it is static.
     */
    private static void trackPageView(MyMenuViewValue item) {
        SensePageTracker.Data data = new SensePageTracker.Data(item.menuName, AnalyticsConstants.PAGE_SECTIONS, null);
        SensePageTracker.getInstance().track(data, true);
    }

    @Override
    public final void onPinClick(MyMenuViewValue item) {
        // Acts as a toggle. A pinned item is unpinned; an unpinned item is pinned only while fewer
        // than 3 are pinned, so with 3 already pinned the tap does nothing.
        if (favoriteMenus.contains(item)) {
            Map<String, String> mapValue = new HashMap<>();
            mapValue.put("group", item.groupName);
            mapValue.put("name", item.menuName);
            ApiEvent event = StatBuilderFactory.buildSenseApi("MYMENU_UNPIN", "MYMENU"
                    , mapValue, AnalyticsConstants.EVENT_SECTIONS);
            senseManager.recordEvent(event);

            // remove pin
            favoriteMenus.remove(item);
            // Saves first, then redraws the buttons, then the list, so the stored favorites, the
            // buttons and the rows all match.
            menuStorage.saveFavorites(favoriteMenus);
            refreshFavorites();
            adapter.notifyDataSetChanged();
        } else if (favoriteMenus.size() < 3) {

            // Analytics for pin button
            Map<String, String> mapValue = new HashMap<>();
            mapValue.put("group", item.groupName);
            mapValue.put("name", item.menuName);
            ApiEvent event = StatBuilderFactory.buildSenseApi("MYMENU_PIN", "MYMENU"
                    , mapValue, AnalyticsConstants.EVENT_SECTIONS);
            senseManager.recordEvent(event);

            Bundle bundle = new Bundle();
            bundle.putString("menu", item.menuName);
            AnalyticsReporter.logEvent(getActivity(), "PIN_MENU", bundle);

            // do pin
            favoriteMenus.add(item);
            menuStorage.saveFavorites(favoriteMenus);
            refreshFavorites();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onTooltipsClick() {
        // Uses the framework DialogFragment with the activity's fragment manager, not a support
        // fragment manager.
        DialogFragment dialogFragment = new MyMenuTooltipsDialog();
        dialogFragment.show(getActivity().getFragmentManager(), "MyMenuTooltipsDialog");
        ApiEvent event = StatBuilderFactory.buildSenseApi("MYMENU_TOOLTIP", "MYMENU"
                , new HashMap<>(), AnalyticsConstants.EVENT_SECTIONS);
        senseManager.recordEvent(event);
    }

    @OnClick({R.id.favorite_item_1, R.id.favorite_item_2, R.id.favorite_item_3})
    public void onClickFavorite(View v) {
        View itemRoot = null;
        int favoredIndex = 0;
        if (v.getId() == R.id.favorite_item_1) {
            favoredIndex = 0;
        } else if (v.getId() == R.id.favorite_item_2) {
            favoredIndex = 1;
        } else if (v.getId() == R.id.favorite_item_3) {
            favoredIndex = 2;
        }
        if (favoredIndex < favoriteMenus.size()) {
            MyMenuViewValue favoredItem = favoriteMenus.get(favoredIndex);
            RecyclerView recyclerView = this.recyclerView;
            MyMenuListAdapter adapter = this.adapter;
            // Finds the list row of the pinned item so its view can be passed on for the badge
            // update. If the item is in no group, the position stays 0.
            int viewHolderPosition = 0;

            for (int i = 0; i < adapter.groups.size(); i++) {
                if (adapter.groups.get(i).items.contains(favoredItem)) {
                    // The position adds 1 per earlier group plus each earlier group's row count,
                    // then 1 for this group's first row, then the item's index. Example: item 2 in
                    // the second group, after a group with 4 rows, gives 1 + 4 + 1 + 2 = 8.
                    int groupAdapterPosition = 0 + i;
                    if (i > 0) {
                        for (int j = 0; j < i; j++) {
                            groupAdapterPosition += adapter.getGroupRowCount(j);
                        }
                    }
                    int itemPosition = adapter.groups.get(i)
                            .items
                            .indexOf(favoredItem);
                    viewHolderPosition = groupAdapterPosition + 1 + itemPosition;
                    break;
                }
            }
            // Returns null for a row that is not laid out, for example one scrolled off screen;
            // itemRoot then stays null.
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(viewHolderPosition);
            if (viewHolder != null && viewHolder instanceof MyMenuListAdapter.ItemViewHolder) {
                itemRoot = ((MyMenuListAdapter.ItemViewHolder) viewHolder).rootView;
            }

            onItemClick(itemRoot, favoredItem, true);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    //  DisclaimerListener
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public final void openDisclaimer(MyMenuViewValue item) {
        // Chooses the request code by type: market summary gives 4, free financial summary gives
        // 5, master house view gives 8. Later checks override earlier ones, and an item matching
        // none keeps code 0 and is passed as itself.
        int resultCode = 0;
        MyMenuViewValue disclaimerValue = item;
        if (MyMenuTypes.isMarketSummary(item.pagerPosition)) {
            resultCode = 4;
            disclaimerValue = new MyMenuViewValue(item.menuName, item.getWebviewLink(), true);
        }
        if (MyMenuTypes.isFinancialSummaryFree(item.pagerPosition)) {
            resultCode = 5;
            disclaimerValue = new MyMenuViewValue(item.menuName, item.getWebviewLink(), true);
        }
        if (MyMenuTypes.isMasterHouseView(item.pagerPosition)) {
            resultCode = 8;
            disclaimerValue = new MyMenuViewValue(item.menuName, item.getWebviewLink(), true);
        }

        // The copy made by the three-argument constructor gets the original's pagerPosition, so
        // the disclaimer screen receives it too.
        disclaimerValue.pagerPosition = item.pagerPosition;
        Intent intent = new Intent(AppContextHolder.getInstance().context, DisclaimerActivity.class);
        intent.putExtra("WEBVIEW_URL_DISCLAIMER", disclaimerValue);
        // The fragment's own startActivityForResult is used, so the result comes back to this
        // fragment's onActivityResult.
        startActivityForResult(intent, resultCode);
        enableRecycler();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK navigates: code 4 opens tab 20, code 5 opens tab 22, code 8 opens tab
        // 23. Every result re-enables the list.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            navigateToTab(20);
        } else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            navigateToTab(22);
        } else if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            navigateToTab(23);
        }
        enableRecycler();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 4444 is the camera request made in openShareFavorite; a single granted result retries
        // opening the share screen.
        if (requestCode == 4444 && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openShareFavorite();
        }
    }

    @Override
    public final void navigateToTab(int tabIndex) {
        // The host must be MainActivity, or this cast throws.
        MainActivity activity = (MainActivity) getActivity();
        enableRecycler();
        // Navigates inside the My Menu position of the main pager to the given sub-tab index.
        activity.navigateTo(UserSession.getInstance().customizeManager.getMymenuPosition(), tabIndex, false);
    }

    @Override
    public final void showErrorDialog(String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle(getResources().getString(R.string.alert_error));
        dialog.setMessage(message);
        dialog.setPositiveButton(getResources().getString(R.string.alert_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                enableRecycler();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public final void showConnectionError() {
        R2d2Client r2d2Client = EventDispatcher.getClient();
        // Clears the DcaUtil singleton's state before re-enabling the list and posting the
        // connection error event.
        DcaUtil.getInstance().clear();
        enableRecycler();
        r2d2Client.getService().post(new ErrorMessage(getString(R.string.msg_connection_error_try_again)));
    }

    @Override
    public final void retryConnection() {
        // Handled exactly like a connection error.
        showConnectionError();
    }

    /**
     * Check Stock Screener Disclaimer had agreement
     *
     * @return true if disclaimer had agreement, otherwise false
     */
    private static boolean isStockScreenerAccepted() {
        // Reads the acceptance flag from the session's after-login message; onAgree sets it after
        // the server confirms.
        return UserSession.getInstance().afterLoginMessage.getStockScreenerDisclaimerAccepted();
    }

    private void enableRecycler() {
        recyclerView.setClickable(true);
        recyclerView.setEnabled(true);
    }

    private void openStorePage(MyMenuViewValue item) {
        // Opens the store details page for the package in item.statusText, using the fragment's
        // context.
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + item.statusText));
        getContext().startActivity(intent);
    }

    /**
     * Builds string extras for session id, user ref, username and broker id from the login info,
     * plus this app's package name as UrlCallBack.
     */
    private void launchWithSsoParams(Intent intent) {
        Bundle bundle = new Bundle();
        List<RequestParam> params = new ArrayList<>();
        params.add(new RequestParam("SessionId", UserSession.getInstance().userLoginInfo.sessionId));
        params.add(new RequestParam("Userref", UserSession.getInstance().userLoginInfo.userRef));
        params.add(new RequestParam("Username", UserSession.getInstance().userLoginInfo.username));
        params.add(new RequestParam("BrokerId", UserSession.getInstance().userLoginInfo.brokerId));
        params.add(new RequestParam("UrlCallBack", getActivity().getPackageName()));
        for (RequestParam param : params) {
            bundle.putString(param.getName(), param.getValue());
        }
        intent.putExtras(bundle);
        intent.setPackage(getActivity().getPackageName());
        getActivity().startActivity(intent);
    }

    private void openShareFavorite() {
        // On Android 6.0 and later, camera access is a runtime permission. Without it, the
        // fragment requests it with code 4444 and returns, and onRequestPermissionsResult
        // continues the flow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(getActivity()
                , "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{"android.permission.CAMERA"}
                    , 4444);
            return;
        }

        Intent intent = new Intent(getActivity(), ShareFavoriteActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
        // Request code 1 returns to the hosting activity.
        getActivity().startActivityForResult(intent, 1);
    }

    private void openMainTab(int tabIndex, MyMenuViewValue item) {
        // An extra page view is recorded only for position 5 with a non-empty group; a group named
        // "Standard Menu", in any letter case, sends null sections.
        if (item.pagerPosition == 5
                && !item.groupName.isEmpty()) {
            List sections = !"Standard Menu".equalsIgnoreCase(item.groupName) ? AnalyticsConstants.PAGE_SECTIONS : null;
            SensePageTracker.Data data = new SensePageTracker.Data(item.menuName, sections, null);
            SensePageTracker.getInstance().track(data, true);
        }

        ((MainActivity) getActivity()).navigateTo(UserSession.getInstance()
                .customizeManager
                .getMymenuPosition(), tabIndex, false);
    }

    private void refreshFavorites() {
        // Slots below favoriteSize show their item with the pinned background; the remaining slots
        // switch to their inactive layout and the plain background.
        int favoriteSize = favoriteMenus.size();
        int totalSize = itemFavoriteMenuView.length;
        for (int i = 0; i < totalSize; i++) {
            if (i < favoriteSize) {
                MyMenuViewValue item = favoriteMenus.get(i);
                itemFavoriteMenuView[i].setItem(item);
                Drawable drawable = getResources().getDrawable(R.drawable.bg_button_pin_mymenu_favorite);
                itemFavoriteMenuView[i].setBackground(drawable);
            } else {
                ItemFavoriteMenuView view = itemFavoriteMenuView[i];
                view.groupFavoriteActive.setVisibility(View.GONE);
                view.groupFavoriteInactive.setVisibility(View.VISIBLE);
                Drawable drawable = getResources().getDrawable(R.drawable.bg_button_mymenu_favorite);
                itemFavoriteMenuView[i].setBackground(drawable);
            }
        }
    }

    @Override
    public final void onGroupToggle(String groupName, boolean open) {
        // open true sends "MYMENU_VIEW_LESS" and false sends "MYMENU_VIEW_MORE".
        String analyticsEvent = open ? "MYMENU_VIEW_LESS"
                : "MYMENU_VIEW_MORE";
        Map<String, String> mapValue = new HashMap<>();
        mapValue.put("group", groupName);
        ApiEvent event = StatBuilderFactory.buildSenseApi(analyticsEvent, "MYMENU"
                , mapValue, AnalyticsConstants.EVENT_SECTIONS);
        senseManager.recordEvent(event);
    }

    @Override
    public final void onAgree() {
        UserSession userSession = UserSession.getInstance();
        if (null != userSession) {
            try {
                // With no connection session it throws, and the catch below only logs it, so the
                // user sees no dialog in that case.
                if (null == EventDispatcher.getClient().connection.getSession()) {
                    throw new IllegalStateException("Pls login!");
                }
                ApiRequest disclaimerRequest = new ClientInfoParams();
                // The URL is built from the https prefix string, the system server's host and the
                // accept-disclaimer path.
                disclaimerRequest.url = AppContextHolder.getString(R.string.url_https)
                        + UserSession.getInstance().systemServer.getHost()
                        + AppContextHolder.getString(R.string.url_accept_disclaimer);
                disclaimerRequest.params.put("service", "stockscreener");
                disclaimerRequest.tag = "acceptDisclaimer." + System.currentTimeMillis();
                // Sent through the client's connection, unlike the sign-on request in onItemClick,
                // which goes through getService.
                EventDispatcher.getClient().connection.send(disclaimerRequest, new Callback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        Log.w("LogAcceptSSS", "Request fail at Disclaimer Response " + e);
                        showRetryMessage();
                    }

                    @Override
                    public void onResponse(Response response) throws IOException {
                        if (response.isSuccessful()) {
                            byte[] bytesOfMessage = response.body().bytes();
                            new StringBuilder("Accept Disclaimer Response ").append(new String(bytesOfMessage));

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Acceptance is recorded locally only after a successful
                                    // response, and then the item saved as pendingDisclaimerValue
                                    // in onItemClick is opened.
                                    UserSession.getInstance().afterLoginMessage.acceptStockScreenerDisclaimer();
                                    openMainTab(pendingDisclaimerValue.pagerPosition, pendingDisclaimerValue);
                                }
                            });
                        } else {
                            // On an unsuccessful status the body is closed and the user is asked
                            // to retry; the disclaimer stays unaccepted.
                            response.body().close();
                            showRetryMessage();
                        }
                    }

                    private void showRetryMessage() {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Shown on the UI thread for both network failures and
                                // unsuccessful statuses.
                                AlertDialogHelper.show(getContext(), "Please try again!", null, true);
                            }
                        });
                    }
                });

            } catch (Exception e) {
                Log.e("LogAcceptSSS", "" + e.getMessage());
            }
        }
    }

    @Override
    public final String getAnalyticsType() {
        // Matches the "MYMENU" category passed to every buildSenseApi call in this fragment.
        return "MYMENU";
    }
}
