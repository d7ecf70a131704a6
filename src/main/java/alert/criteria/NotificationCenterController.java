/*
 * Runs the notification center screen. It binds the list, empty text, progress bar, title and
 * buttons, wires a NotificationListAdapter and the shared ReadTracker to the list, and registers
 * itself with NotificationReceiver. reloadMessages copies
 * notification.NotificationManager2.allNotifications into allMessages, regroups the adapter by
 * date and picks which of the empty text, progress bar or list is visible. On an initial load it
 * also scrolls to a pending notification, the unread marker or the last row; each
 * onNotificationsChanged event triggers such an initial reload.
 */
package alert.criteria;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import analytics.AlertStatFactory;
import app.adapter2.NotificationListAdapter;
import app.binding.NotificationSettingBinding;
import app.notify.NotificationManager2;
import app.notification.read.ReadTracker;
import app.sense.action.ActionClient;
import app.session2.Session;
import app.settings.MoreMenuFragment;
import app.ui.CallbackRunnable;
import app.ui.ClickDispatcher3;
import app.ui.ActionClickListener6;
import app.ui.DispatchRunnable;
import notification2.NotificationReceiver;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.notification.data.Notification2;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.StreamingButton;

import java.util.ArrayList;

public final class NotificationCenterController implements NotificationReceiver.NotificationListener {
    public final NotificationFragment fragment;
    /**
     * Shared with MessageScrollListener, which reports scroll state changes to it.
     */
    public final ReadTracker idleTimer;
    public final NotificationListAdapter listAdapter;
    /**
     * Handed to the adapter as itemsList. reloadMessages refills it in place, so the adapter keeps
     * the same reference.
     */
    public final ArrayList<Notification2> allMessages = new ArrayList();
    public final ImageView backButton;
    public final StreamingTextView titleText;
    public final StreamingButton actionButton;
    public final ListView listView;
    public final StreamingTextView emptyText;
    public final RelativeLayout listLayout;
    public final ProgressBar loadingBar;

    public NotificationCenterController(LinearLayout dialog, NotificationFragment fragment, ReadTracker readTracker) {
        this.fragment = fragment;
        this.idleTimer = readTracker;
        NotificationSettingBinding binding = NotificationSettingBinding.bind(dialog);
        this.titleText = binding.settingFmTitle;
        this.actionButton = binding.notiGotoSetting;
        this.backButton = binding.buttonBack;
        this.listLayout = binding.notiDataView;
        this.listView = binding.notificationListView;
        this.emptyText = binding.notiListEmpty;
        this.loadingBar = binding.notiListViewProgressBar;
        NotificationManager2.getInstance();
        Resources res = fragment.getActivity().getResources();
        // The title string depends on whether NotificationManager2 reports a logged-in user.
        String title = NotificationManager2.isLoggedIn() ? res.getString(R.string.sense_noti_title) : res.getString(R.string.noti_center_title);
        this.titleText.setText(title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.fragment.getActivity());
        layoutManager.setStackFromEnd(true);
        NotificationListAdapter adapter = new NotificationListAdapter();
        // Both adapter lists start empty; itemsList is replaced by allMessages further down.
        adapter.itemsList = new ArrayList();
        adapter.displayItems = new ArrayList();
        adapter.host = this;
        this.listAdapter = adapter;
        // The tracker gets the adapter, the list view, an AlertStatFactory sender and the
        // ActionClient inbox before the scroll listener can reach it.
        this.idleTimer.source = this.listAdapter;
        this.idleTimer.listView = this.listView;
        com.google.gson.internal.UiUtils gsonHelper = new com.google.gson.internal.UiUtils();
        AlertStatFactory animator = new AlertStatFactory(gsonHelper);
        this.idleTimer.sender = animator;
        this.idleTimer.inbox = ActionClient.getInstance();
        this.listView.setOnScrollListener(new MessageScrollListener(this));
        this.listView.setAdapter(this.listAdapter);
        try {
            this.listAdapter.itemsList = this.allMessages;
            // The first grouping runs on the still-empty allMessages; any exception is printed and
            // the list is left as it was.
            this.listAdapter.groupByDate();
            this.listAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        MainActivity activity = (MainActivity)this.fragment.getActivity();
        MoreMenuFragment moreMenu = (MoreMenuFragment) activity.getPageFragment(Session.getInstance().searchHistory.menuConfig.iconResourceId);

        this.actionButton.setOnClickListener(new ClickDispatcher3(this, 20));
        this.backButton.setOnClickListener(new ActionClickListener6(this, 16));
        // NotificationReceiver.listeners is static, so this controller keeps receiving
        // showNotification and onNotificationsChanged calls for as long as it stays in that list.
        NotificationReceiver.listeners.add(this);
    }

    public final void reloadMessages(boolean initialLoad) {

        // Because the list is cleared first, a reload from an empty source ends with allMessages
        // empty and the empty state shown.
        this.allMessages.clear();
        notification.NotificationManager2.getInstance();
        // Messages come from notification.NotificationManager2, while the pending notification and
        // badge count come from app.notify.NotificationManager2.
        ArrayList<Notification2> notificationList = notification.NotificationManager2.allNotifications;
        if (notificationList != null && !notificationList.isEmpty()) {
            this.allMessages.addAll(notification.NotificationManager2.allNotifications);
            try {
                this.listAdapter.itemsList = this.allMessages;
                this.listAdapter.groupByDate();
                this.listAdapter.notifyDataSetChanged();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (this.allMessages.isEmpty()) {
            this.emptyText.setVisibility(View.VISIBLE);
            this.listLayout.setVisibility(View.GONE);
            this.loadingBar.setVisibility(View.GONE);
            // While the manager is still loading, the progress bar replaces the empty text and a
            // CallbackRunnable of kind 6 is posted to the main thread to run after 5000 ms.
            if (notification.NotificationManager2.loading) {
                this.emptyText.setVisibility(View.GONE);
                this.loadingBar.setVisibility(View.VISIBLE);
                (new Handler(Looper.getMainLooper())).postDelayed(new CallbackRunnable(this, 6), 5000L);
            }
        } else {
            this.emptyText.setVisibility(View.GONE);
            this.listLayout.setVisibility(View.VISIBLE);
            this.loadingBar.setVisibility(View.GONE);
            this.listAdapter.notifyDataSetChanged();
        }

        if (initialLoad) {
            if (NotificationManager2.getInstance().pendingNotification != null) {
                // badgeCount is passed as the pixel offset from the top. The pending notification
                // is then cleared so later reloads do not jump back to it.
                this.scrollToMessage(NotificationManager2.getInstance().pendingNotification, NotificationManager2.getInstance().badgeCount);
                NotificationManager2.getInstance().pendingNotification = null;
            } else {
                notification.NotificationManager2.getInstance();
                // Scroll to the divider above the unread messages, if any
                if (notification.NotificationManager2.getUnreadCount() > 0) {
                    // A hidden marker is passed instead of a real message; scrollToMessage matches
                    // it against the first hidden row in displayItems. Example: with 3 unread
                    // messages the list lands on that row with offset 0.
                    Notification2 fake = new Notification2();
                    fake.note = "Unread messages below";
                    fake.hidden = true;
                    this.scrollToMessage(fake, 0);
                } else {
                    // With nothing unread, the last row is selected.
                    int adapMax = this.listView.getAdapter().getCount() - 1;
                    this.listView.setSelectionFromTop(adapMax, 0);
                }
            }
        }

        NotificationFragment fragment = this.fragment;
        // Messages are marked read only once the fragment reports its data as loaded.
        if (fragment.dataLoaded) {
            notification.NotificationManager2 store = notification.NotificationManager2.getInstance();
            fragment.getActivity();
            store.markAllRead();
        }
    }

    /**
     * Selects the first display row that matches message and places it offset pixels below the top
     * of the list. A hidden message matches any hidden row; other messages match by equals.
     */
    public final void scrollToMessage(Notification2 message, int offset) {
        int scrollToEnd = -1;
        if (message != null) {
            for(int i = 0; i < this.listAdapter.displayItems.size(); ++i) {
                Notification2 notification = (Notification2)this.listAdapter.displayItems.get(i);
                if (message.hidden ? notification.hidden : message.equals(notification)) {
                    scrollToEnd = i;
                    break;
                }
            }
        }

        // A null or unmatched message falls back to the last row; for example, with 10 rows, row 9
        // is selected.
        if (scrollToEnd < 0) {
            scrollToEnd = this.listView.getAdapter().getCount() - 1;
        }

        this.listView.setSelectionFromTop(scrollToEnd, offset);
    }

    @Override
    public final void showNotification(Notification2 message) {
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            // The work is posted to the activity's UI thread; while the fragment has no activity
            // the event is dropped.
            activity.runOnUiThread(new DispatchRunnable(this, 11));
        }

    }

    @Override
    public final void onNotificationsChanged() {
        this.reloadMessages(true);
    }

    @Override
    public final void onAllRead(){
    }
}
