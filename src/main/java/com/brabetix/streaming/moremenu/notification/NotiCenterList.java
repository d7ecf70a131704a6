/*
 * Drives the notification list page. On construction it binds its widgets, wires a
 * NotificationActionHandler adapter and the shared ListState to the ListView, and sets up the
 * settings and back buttons. It also registers itself with NotificationReceiver, so new or changed
 * notifications trigger refreshList. refreshList copies the manager's store into notiItems,
 * rebuilds the adapter, and switches between the empty, loading and data views. It then picks a
 * scroll position: a pending item from ScreenerCache first, otherwise the unread separator row,
 * otherwise the last row. Selecting a message that has an order id opens its news page in the
 * sibling detail controller and flips the fragment to page 1.
 */
package com.brabetix.streaming.moremenu.notification;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.CriteriaPositionStore;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

import ib.ScreenerCache;

import app.session2.Session;

import app.sense.action.ActionClient;

import analytics.AlertStatFactory;

import com.google.gson.internal.UiUtils;

import i8.NotificationActionHandler;

import app.settings.MoreMenuFragment;

import events.ChartConfig;

import notification2.NotificationReceiver;

import app.listeners2.ConfigurableWebViewClient;

import com.brabetix.streaming.util.DeviceInfo;

import com.brabetix.streaming.notification.data.Notification2;

import notification.NotificationManager2;

import wa.ListState;

import java.util.ArrayList;

/**
 * Controller for the notification list page. It copies NotificationManager2.allNotifications
 * into the adapter and switches between the empty, loading and data views.
 */
public class NotiCenterList implements NotificationReceiver.NotificationListener {

    @BindView(R.id.setting_fm_title)
    TextView headerTitle;

    @BindView(R.id.button_back)
    ImageView backToMore;

    @BindView(R.id.noti_goto_setting)
    Button gotoSettingBtn;

    @BindView(R.id.noti_list_empty)
    TextView emptyString;

    @BindView(R.id.notificationListView)
    ListView notificationListView;

    @BindView(R.id.noti_data_view)
    RelativeLayout notiDataView;

    @BindView(R.id.notiListViewProgressBar)
    ProgressBar progressBar;


    /**
     * The working copy of the store; the adapter's dataSource is set to this same list object.
     */
    public final ArrayList<Notification2> notiItems = new ArrayList<Notification2>();
    public final NotificationActionHandler adapter;
    public final NotiCenterFragment fragment;
    /**
     * The ListState created by NotiCenterFragment; this class sets its adapter, list view,
     * analytics context and tracker.
     */
    public final ListState refreshState;


    public NotiCenterList(View view, NotiCenterFragment fragment, ListState refreshState) {
        this.fragment = fragment;
        this.refreshState = refreshState;
        // Binding must come first, because the widget fields used below are null until it runs.
        ButterKnife.bind(this, view);

        // getHostActivity must be non-null here, so construction happens only while the fragment
        // is attached, as it is in onCreateView.
        Resources resources = getHostActivity().getResources();
        headerTitle.setText(resources.getString(ScreenerCache.isSense() ? R.string.sense_noti_title : R.string.noti_center_title));

        /* Linear layout of list */
        getHostActivity();
        LinearLayoutManager manager = new LinearLayoutManager(getHostActivity());
        manager.setStackFromEnd(true);

        adapter = new NotificationActionHandler(this);

        refreshState.adapter = adapter;
        refreshState.listView = notificationListView;
        refreshState.analyticsContext = new AlertStatFactory(new UiUtils());


        refreshState.tracker = ActionClient.getInstance();
        notificationListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A finger drag pauses the shared ListState and the return to idle stamps
                // resumedAt, the same calls the fragment makes on resume and on start.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    refreshState.pause();
                } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    refreshState.resumedAt = System.currentTimeMillis();
                }
            }

            @Override
            public void onScroll(
                    AbsListView view,
                    int firstVisibleItem,
                    int visibleItemCount,
                    int totalItemCount) {
            }
        });

        notificationListView.setAdapter(adapter);
        try {
            // notiItems is still empty here, so the adapter has no rows until refreshList runs.
            adapter.dataSource = notiItems;
            adapter.rebuild();
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

        MainActivity mainTabContainer = (MainActivity) this.fragment.getActivity();
        final MoreMenuFragment mainTab = (MoreMenuFragment) mainTabContainer.findContent(Session.getInstance().searchHistory.menuConfig.iconResourceId);

        gotoSettingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity mainTabContainer = (MainActivity) getHostActivity();
                // Both navigation targets use the menu tab id held in the session's menu config.
                mainTabContainer.navigateTo(Session.getInstance().searchHistory.menuConfig.iconResourceId, 4, false);
            }
        });

        backToMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes to a stored criteria location when one is available; otherwise it
                // opens the menu tab with 0, where the settings button passes 4.
                ChartConfig location = CriteriaPositionStore.getInstance().take();
                if (location != null) {
                    MainActivity mainTabContainer = (MainActivity) getHostActivity();
                    mainTabContainer.navigateToCriteria(location.page, location.subPage, false, false, true);
                } else {
                    MainActivity mainTabContainer = (MainActivity) getHostActivity();
                    mainTabContainer.navigateTo(Session.getInstance().searchHistory.menuConfig.iconResourceId, 0, false);
                }
            }
        });

        // Registered last, once every field is ready; NotiCenterFragment.onDestroyView removes it
        // again through the list view's tag.
        NotificationReceiver.listeners.add(this);
    }


    /**
     * Returns null when the fragment is not attached; showNotification returns early in that case.
     */
    public final FragmentActivity getHostActivity() {
        return this.fragment.getActivity();
    }


    @Override
    public final void showNotification(Notification2 noti) {
        Activity hostActivity = this.getHostActivity();
        if (hostActivity == null) {
            return;
        }
        // Widget updates are posted to the UI thread, and passing false skips the scroll step in
        // refreshList when a message arrives.
        hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshList(false);
            }
        });
    }

    @Override
    public final void onAllRead() {

    }

    @Override
    public final void onNotificationsChanged() {
        // Unlike showNotification, this runs on the calling thread and scrolls.
        refreshList(true);
    }

    public final void openNewsDetail(Notification2 notificationMessage) {
        String newsId = notificationMessage.orderId;
        // Only messages with a non-empty orderId open a detail page; others do nothing.
        if (newsId != null && !"".equals(newsId)) {
            // The detail controller was stored as the detail container's tag in onCreateView.
            NotiCenterDetail newsDetail = (NotiCenterDetail) fragment.notiDetail.getTag();
            newsDetail.wvNewsDetail.getSettings().setBuiltInZoomControls(true);
            newsDetail.wvNewsDetail.getSettings().setSupportZoom(true);
            newsDetail.wvNewsDetail.getSettings().setJavaScriptEnabled(true);
            Fragment detailFragment = newsDetail.fragment;
            Context activity = detailFragment.getActivity();
            newsDetail.wvNewsDetail.setWebViewClient(new ConfigurableWebViewClient(2));
            Session session = Session.getInstance();
            // The URL joins the https prefix string, the session host and the news page path, with
            // the broker id, order id, order date and platform as query values; for example, an
            // orderId of "42" gives oid=42.
            String url = activity.getString(R.string.url_https) + session.streamHandler.getHost()
                    + "/S08_BrokerAdminNewsDisplay.jsp?txtBrokerId=" + Session.getInstance().connection.brokerId
                    + "&oid=" + notificationMessage.orderId + "&dt=" + notificationMessage.orderDate
                    + "&platform=" + DeviceInfo.getPlatform(detailFragment.getActivity());
            newsDetail.wvNewsDetail.loadUrl(url);
            newsDetail.loadingView.setVisibility(View.GONE);
            // NotiCenterDetailWebViewClient receives the detail controller and replaces the
            // configurable client that was set before loadUrl.
            newsDetail.wvNewsDetail.setWebViewClient(new NotiCenterDetailWebViewClient(newsDetail));
            // Flips to the detail page, child 1 of the fragment's flipper.
            fragment.showPage(1);
        }
    }

    public final void scrollToNoti(Notification2 item, int top) {
        int adapterPosition = -1;
        // A null item skips the search and falls through to the last row.
        if (item != null) {
            for (int index = 0; index < this.adapter.items.size(); index++) {
                Notification2 candidate = (Notification2) this.adapter.items.get(index);
                // a separator item matches the separator row, any other item matches by equality
                if (item.hidden ? candidate.hidden : item.equals(candidate)) {
                    adapterPosition = index;
                    break;
                }
            }
        }
        // Example: with 5 rows and no match, the selection goes to row 4; with an empty adapter,
        // the index is -1.
        if (adapterPosition < 0) { // go to the tail
            adapterPosition = notificationListView.getAdapter().getCount() - 1;
        }
        // top is the pixel offset of the selected row from the top of the list, as
        // ListView.setSelectionFromTop takes it.
        notificationListView.setSelectionFromTop(adapterPosition, top);
    }


    /**
     * Rebuilds the rows from NotificationManager2.allNotifications. When the store is empty the adapter is
     * not rebuilt, and only the empty or loading view changes.
     */
    public final void refreshList(boolean scroll) {
        // Cleared first so that each call rebuilds from scratch and never duplicates rows.
        notiItems.clear();
        ArrayList<Notification2> mNotiMessage = NotificationManager2.allNotifications;
        // A null store is treated like an empty one.
        if (mNotiMessage != null && mNotiMessage.size() > 0) {
            // Copies the references, so read flags set on store messages also show in these rows.
            notiItems.addAll(NotificationManager2.allNotifications);
            try {
                adapter.dataSource = notiItems;
                adapter.rebuild();
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (notiItems.isEmpty()) {
            emptyString.setVisibility(View.VISIBLE);
            notiDataView.setVisibility(View.GONE);
            // When logged in, the spinner is shown instead of the empty text and hidden after 5000
            // ms; each empty refresh posts another timer on the main looper.
            if (NotificationManager2.isLoggedIn()) {
                progressBar.setVisibility(View.VISIBLE);
                emptyString.setVisibility(View.GONE);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                    }
                }, 5000);
            }
        } else {
            emptyString.setVisibility(View.GONE);
            notiDataView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }


        if (scroll) {
            // A pending item and offset from ScreenerCache take priority, and the item is cleared
            // after use so that it applies only once.
            boolean hasPendingItem = ScreenerCache.getInstance().pendingItem != null;
            if (hasPendingItem) {
                scrollToNoti((Notification2) ScreenerCache.getInstance().pendingItem, ScreenerCache.getInstance().pendingOffset);
                ScreenerCache.getInstance().pendingItem = null;
            } else {
                // The probe only needs hidden set: scrollToNoti matches it against the first
                // hidden row in the adapter, the separator, and never compares its note text.
                if (NotificationManager2.getUnreadCount() > 0) {
                    Notification2 separator = new Notification2();
                    separator.note = "Unread messages below";
                    separator.hidden = true;
                    this.scrollToNoti(separator, 0);
                } else {
                    // go to the tail or 0
                    int position = notificationListView.getAdapter().getCount() - 1;
                    // Example: 12 rows select position 11 at offset 0.
                    notificationListView.setSelectionFromTop(position, 0);
                }
            }
        }

        // Marking read comes after the scroll step, so the unread count above is taken first.
        if (fragment.markRead) {
            NotificationManager2.getInstance().markAllRead();
        }
    }
}
