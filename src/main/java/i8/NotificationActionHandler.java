package i8;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.alert2.ActionItem;
import app.adapter2.NotificationListAdapter;
import app.analytics.RecentQuoteSymbols;
import app.deeplink.AppLink;
import app.notify.NotificationManager2;
import app.session2.Session;

import appcontext.AppContextHolder;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.moremenu.notification.NotiCenterFragment;
import com.brabetix.streaming.moremenu.notification.NotiCenterList;
import com.brabetix.streaming.moremenu.notification.brokerapi.view.BrokerApiStandardImage;
import com.brabetix.streaming.moremenu.notification.brokerapi.view.BrokerApiStandardText;
import com.brabetix.streaming.moremenu.notification.brokerapi.view.BrokerApiStandardTextImage;
import com.brabetix.streaming.moremenu.sense.view.SenseFeedbackRatingFace;
import com.brabetix.streaming.moremenu.sense.view.SenseStandardImage;
import com.brabetix.streaming.moremenu.sense.view.SenseStandardText;
import com.brabetix.streaming.moremenu.sense.view.SenseStandardTextImage;
import com.brabetix.streaming.notification.data.DateFormats;
import com.brabetix.streaming.notification.data.Notification2;
import com.brabetix.streaming.util.ApiRequestFactory;

import fa.NotificationActions;

import io.sentry.SenseQuery;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

import notificationview.NotificationItemView;

import xa.SenseItemView;

/**
 * Adapter of the older notification inbox (moremenu NotiCenterList) and the target of its rows'
 * action buttons. rebuild() turns dataSource into items: a date header (selected, the day in
 * note) before each day's messages and an "Unread messages below" marker (hidden) before the
 * first unread one, as the inbox's NotificationListAdapter does.
 */
public final class NotificationActionHandler extends BaseAdapter implements NotificationActions {
    private static final int TYPE_LABEL = 0;
    private static final int TYPE_SENSE_TEXT = 1;
    private static final int TYPE_SENSE_IMAGE = 2;
    private static final int TYPE_SENSE_TEXT_IMAGE = 3;
    private static final int TYPE_FEEDBACK = 4;
    private static final int TYPE_TEXT = 5;
    private static final int TYPE_IMAGE = 6;
    private static final int TYPE_TEXT_IMAGE = 7;

    public final NotiCenterList list;
    public final NotiCenterFragment activityHolder;
    public ArrayList<Notification2> dataSource = new ArrayList<>();
    public ArrayList<Notification2> items = new ArrayList<>();

    public NotificationActionHandler(NotiCenterList list) {
        this.list = list;
        this.activityHolder = list.fragment;
    }

    /** The action and usage stats of a tap on a row (see NotificationListAdapter.sendAction). */
    public static void trackClick(Notification2 message, ActionItem item, String actionName) {
        NotificationListAdapter.sendAction(message, item, actionName);
    }

    public static void updateMessage(Notification2 message) {
        NotificationListAdapter.logStat(message);
    }

    public static int getOffset(View view) {
        return NotificationListAdapter.getOffsetBelowStatusBar(view);
    }

    /**
     * Messages whose time cannot be parsed are left out. Days keep the order in which they first
     * appear, and messages keep their order within a day.
     */
    public void rebuild() {
        ArrayList<Notification2> rows = new ArrayList<>();
        HashMap<String, ArrayList<Notification2>> byDay = new HashMap<>();
        ArrayList<String> days = new ArrayList<>();
        for (Notification2 message : dataSource) {
            try {
                String day = DateFormats.dateFormat.format(DateFormats.dateTimeFormat.parse(message.time));
                if (!byDay.containsKey(day)) {
                    byDay.put(day, new ArrayList<>());
                    days.add(day);
                }
                byDay.get(day).add(message);
            } catch (ParseException e) {
                Log.e("NotiCenterList", "no date in " + message.time);
            }
        }
        for (String day : days) {
            Notification2 header = new Notification2();
            header.selected = true;
            header.note = day;
            rows.add(header);
            rows.addAll(byDay.get(day));
        }
        for (int i = 1; i < rows.size(); i++) {
            Notification2 row = rows.get(i);
            if (!row.selected && !row.read) {
                Notification2 marker = new Notification2();
                marker.note = "Unread messages below";
                marker.hidden = true;
                rows.add(rows.get(i - 1).selected ? i - 1 : i, marker);
                break;
            }
        }
        items = rows;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 8;
    }

    @Override
    public int getItemViewType(int position) {
        Notification2 message = items.get(position);
        if (message.hidden || message.selected) {
            return TYPE_LABEL;
        }
        boolean hasImage = message.imageUrl != null && message.imageUrl.length() > 0;
        if (message.type == Notification2.Type2.sense) {
            if (message.category == Notification2.Category.feedback_rating_face) {
                return TYPE_FEEDBACK;
            }
            if ("image_std".equals(message.displayType)) {
                return TYPE_SENSE_IMAGE;
            }
            if ("text_image_std".equals(message.displayType)) {
                return TYPE_SENSE_TEXT_IMAGE;
            }
            return TYPE_SENSE_TEXT;
        }
        if (!hasImage) {
            return TYPE_TEXT;
        }
        return message.detail != null && message.detail.length() > 0 ? TYPE_TEXT_IMAGE : TYPE_IMAGE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Notification2 message = items.get(position);
        int type = getItemViewType(position);
        Context context = parent.getContext();
        if (type == TYPE_LABEL) {
            TextView label = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            label.setText(message.note);
            return label;
        }
        View row = convertView;
        if (row == null) {
            switch (type) {
                case TYPE_SENSE_IMAGE: row = new SenseStandardImage(context); break;
                case TYPE_SENSE_TEXT_IMAGE: row = new SenseStandardTextImage(context); break;
                case TYPE_FEEDBACK: row = new SenseFeedbackRatingFace(context); break;
                case TYPE_SENSE_TEXT: row = new SenseStandardText(context); break;
                case TYPE_IMAGE: row = new BrokerApiStandardImage(context); break;
                case TYPE_TEXT_IMAGE: row = new BrokerApiStandardTextImage(context); break;
                default: row = new BrokerApiStandardText(context); break;
            }
        }
        if (row instanceof SenseItemView) {
            SenseItemView senseRow = (SenseItemView) row;
            senseRow.getNotificationButton().actions = this;
            senseRow.setViewData(message);
        } else if (row instanceof NotificationItemView) {
            NotificationItemView itemRow = (NotificationItemView) row;
            itemRow.getNotificationButton().actions = this;
            itemRow.setViewData(message);
        } else {
            ((SenseFeedbackRatingFace) row).message = message;
        }
        return row;
    }

    /** Opens the quote of the action's symbol, or of the message's own without an action. */
    public void onQuote(Notification2 message, ActionItem item) {
        trackClick(message, item, "Quote");
        updateMessage(message);
        String symbol = item != null ? item.getSymbol() : message.symbol;
        RecentQuoteSymbols.getInstance().selectSymbol(symbol, false);
        ((MainActivity) activityHolder.getActivity()).navigateToDefault(Session.getInstance().searchHistory.menuConfig.mainTabPosition, 2);
    }

    /** Opens buy/sell for the action's symbol on a copy, so the listed message keeps its own. */
    public void onBuySell(Notification2 message, ActionItem item) {
        trackClick(message, item, "Buy/Sell");
        updateMessage(message);
        if (item != null) {
            try {
                Notification2 copy = (Notification2) message.clone();
                copy.symbol = item.getSymbol();
                message = copy;
            } catch (CloneNotSupportedException e) {
                // the message's own symbol is used
            }
        }
        AppLink link = AppLink.fromNotification(message, AppLink.AppScreen.buy);
        link.verified = true;
        ((MainActivity) activityHolder.getActivity()).handleIntent(link);
    }

    /**
     * Opens the read-more page for a link action: the message, the row's offset, its symbol and
     * the page to load (the action's sense content, its link, the message's link, or the
     * message's sense content) go to NotificationManager2 first.
     */
    public void onLink(Notification2 message, ActionItem item, View anchor) {
        trackClick(message, item, "Read More..");
        updateMessage(message);
        NotificationManager2 manager = NotificationManager2.getInstance();
        manager.pendingNotification = message;
        manager.badgeCount = getOffset(anchor);
        manager.sessionKey = message.symbol;
        String url;
        if (item != null && item.getContentId() != null) {
            url = senseUrl(item.getSymbol(), item.getContentId(), item.getSourceId());
        } else if (item != null && item.getLinkUrl() != null) {
            url = item.getLinkUrl();
        } else if (message.urlLink != null) {
            url = message.urlLink;
        } else if (message.type == Notification2.Type2.sense) {
            url = senseUrl(message.symbol, message.contentId, message.senseType);
        } else {
            url = "";
        }
        manager.userId = url;
        ((MainActivity) activityHolder.getActivity()).navigateToDefault(Session.getInstance().searchHistory.menuConfig.iconResourceId, 14);
    }

    private static String senseUrl(String symbol, String contentId, String source) {
        SenseQuery query = new SenseQuery();
        query.symbol = symbol;
        query.contentId = contentId;
        query.sourceId = source;
        return ApiRequestFactory.buildSenseDataRequest(AppContextHolder.getInstance().context, query).buildUrl();
    }
}
