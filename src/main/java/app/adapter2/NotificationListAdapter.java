/*
 * Turns a flat list of notifications into inbox rows grouped under date headers with one unread
 * marker, and binds each row to one of 31 row layouts. groupByDate rebuilds displayItems from
 * itemsList, and getCount, getItem, getItemViewType and getView all read displayItems by position,
 * so any change to itemsList must be followed by groupByDate and notifyDataSetChanged, as
 * removeItem does. getItemViewType picks a ViewType from the row's flags, type, displayType,
 * category and subtype, and getView reuses a convertView of the matching class or builds a new
 * one, then binds data and fresh click listeners. Most listeners first call sendAction to record
 * an analytics event and logStat to record symbol usage. They then write into the
 * NotificationManager2 or Session singletons and navigate through the host fragment's
 * MainActivity.
 */
package app.adapter2;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import appcontext.AppContextHolder;

import androidx.viewbinding.ViewBindings;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.StreamingApplication;
import com.brabetix.streaming.notification.data.DateFormats;
import com.brabetix.streaming.notification.data.Notification2;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.DownloadCompleteReceiver;
import com.brabetix.streaming.util.ErrorDialogHelper;
import com.brabetix.streaming.util.ProgressCancelListener;
import com.brabetix.streaming.util.WatchlistTabs;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingWrapSpaceTextView;

import app.alert2.ActionItem;

import analytics.StatBuilderFactory;
import analytics.AlertStatFactory;

import app.binding.LikePanelBinding;
import app.binding.NotiHeaderBinding;
import app.binding.NotiListItemStandardImageBinding;
import app.binding.NotiListItemStandardTextBinding;
import app.binding.NotiListItemStandardTextImageBinding;

import app.broker.BrokerConfig;
import app.broker.BrokerEntry;

import app.notification.view.BrokerNotificationItemView;
import app.notification.view.ExtendedNotificationItemView;
import app.notification.view.NotificationItemView;
import app.notification.view.SimpleNotificationItemView;

import androidx.core.content.ContextCompat;

import app.deeplink.AppLink;

import app.payoff.ActionClickListener;

import features.FeatureNames;

import io.sentry.SenseQuery;

import alert.criteria.MessageWebViewClient;
import alert.criteria.NotificationCenterController;
import alert.criteria.NotificationFragment;
import alert.criteria.WebViewHolder;

import notificationview.ImageNotificationView;
import notificationview.ScoreSeekBarListener;
import notificationview.ScoreView;
import notificationview.SenseNotificationView;
import notificationview.TextNotificationView;

import app.notify.NotificationManager2;
import app.notify.NotificationTypes;
import app.notify.SenseSources;

import app.analytics.RecentQuoteSymbols;

import app.notification.RemovableContentCallback;

import com.brabetix.streaming.util.ApiRequest;

import screener.row.StockScreenerRowHolder;
import rowaction.RowButtonListener;

import app.sense.action.ActionClient;
import app.sense.action.ActionDispatcher;
import app.sense.action.ActionType;

import app.gesture.BaseRowView;
import app.gesture.BrokerAnnouncementView;
import app.gesture.BrokerImageView;
import app.gesture.ExpireAlertView;
import app.gesture.IaaConsensusItemView;
import app.gesture.NotiDetailView;
import app.gesture.NotiHeaderView;
import app.gesture.RowClickListener;
import app.gesture.SenseDetailView;
import app.gesture.SenseTemplate3Holder;
import app.gesture.SenseTextView;
import app.gesture.SenseTurnoverHolder;
import app.gesture.TemplateOneItemView;
import app.gesture.TemplateTwoItemView;
import app.gesture.TodayRecommendedStockItemView;

import app.session2.PortEqStats;
import app.session2.Session;

import app.analytics2.ApiEvent;
import app.analytics2.TrackEvent;

import app.ui.ClickDispatcher3;

import app.listeners2.ConfigurableWebViewClient;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

/**
 * List adapter for the notification inbox; template row views get this adapter as their button
 * listener and as their removable-content callback, and the overridden removal callbacks
 * (performHideFromScreen, performNotAFan) drop the item and rebuild the rows.
 */
public final class NotificationListAdapter extends BaseAdapter implements RowButtonListener, RemovableContentCallback {

   /**
    * Rows exactly as the list shows them, as a raw list of Notification2. Besides real
    * notifications it holds synthetic date headers (selected set, note holding the day key) and at
    * most one unread marker (hidden set). Only groupByDate replaces it, and getCount dereferences
    * it, so groupByDate must have run before the list first asks for a count.
    */
   public ArrayList displayItems;
   /**
    * Source notifications in their given order; groupByDate keeps this order inside each day and
    * orders the days by their first appearance here.
    */
   public List<Notification2> itemsList;
   /**
    * Used only to reach host.fragment and its activity, which is cast to MainActivity for
    * navigation, so the fragment must still be attached to a MainActivity when any listener fires.
    */
   public NotificationCenterController host;

   /**
    * Records symbol usage for the item; it skips null or empty symbols, and any exception from the
    * stats store is logged with its message instead of being thrown into the click handler.
    */
   public static void logStat(Notification2 item) {
      if (item.symbol != null && item.symbol.length() > 0) {
         try {
            PortEqStats.getInstance().recordUsage(item.symbol);
         } catch (Exception e) {
            Log.e("SenseCollectStat", String.valueOf(e.getMessage()));
         }
      }
   }

   /**
    * Returns how far the view's top edge sits below a band made of a 78 dp header plus the system
    * status bar. Example: the view's top is at screen y 500, density is 2.0 and the status bar is
    * 48 px, so the header is 156 px and the result is 500 - (156 + 48) = 296. The result is
    * negative when the view starts inside that band.
    */
   public static int getOffsetBelowStatusBar(View view) {
      int[] iArr = new int[2];
      view.getLocationOnScreen(iArr);
      int i = iArr[1];
      // Converts 78 dp to pixels and truncates; at density 2.625 this gives 204.75, stored as 204.
      int headerHeight = (int) (78.0F * view.getResources().getDisplayMetrics().density);
      // Looks up the platform's status_bar_height dimension by name; when the lookup returns 0
      // (not found) the status bar counts as 0 px.
      int identifier = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
      return i - (headerHeight + (identifier > 0 ? view.getResources().getDimensionPixelSize(identifier) : 0));
   }

   /**
    * Records one analytics event for a user action on a notification. When the item is a main_noti
    * it builds a NOTI_ACTION event under the notification feature, and in every other case a
    * SENSE_ACTION event under the sense feature. With no ActionItem, the label passed in becomes
    * the displayText field; with an ActionItem, its alert fields are copied instead. Every path
    * ends in exactly one recordEvent call, and that event is null when no builder was filled.
    */
   public static void sendAction(Notification2 noti, ActionItem action, String actionName) {
      TrackEvent.TrackEventBuilder fillTrackBuilder;
      ApiEvent apiEvent = null;
      // Main inbox notifications; a null noti skips this branch and goes to the sense-style
      // branches below.
      if (noti != null && noti.type == Notification2.Type2.main_noti) {
         // Example: a main_noti opened with no ActionItem and actionName "Quote" gives a
         // NOTI_ACTION event whose displayText is "Quote"; a null actionName leaves apiEvent null.
         if (action == null) {
            ActionClient instance = ActionClient.getInstance();
            if (actionName != null) {
               fillTrackBuilder = StatBuilderFactory.fillTrackBuilder("NOTI_ACTION", "NOTI_INBOX", FeatureNames.notification, noti);
               StatBuilderFactory.putIfPresent(fillTrackBuilder, "displayText", actionName);
               apiEvent = StatBuilderFactory.buildFromTrack(fillTrackBuilder);
            }
            // recordEvent is reached even when apiEvent is still null; what it does with null lies
            // inside ActionClient.
            instance.recordEvent(apiEvent);
            return;
         }
         ActionClient instance2 = ActionClient.getInstance();
         if (noti.type == Notification2.Type2.main_noti) {
            fillTrackBuilder = StatBuilderFactory.fillTrackBuilder("NOTI_ACTION", "NOTI_INBOX", FeatureNames.notification, noti);
            AlertStatFactory.fillAlertFields(fillTrackBuilder, action);
            apiEvent = StatBuilderFactory.buildFromTrack(fillTrackBuilder);
         }
         instance2.recordEvent(apiEvent);
         return;
      }
      // Reached for any noti that is null or not a main_noti. Without an ActionItem the event is
      // built from the label alone, whatever the item's type.
      if (action == null) {
         ActionClient instance3 = ActionClient.getInstance();
         if (actionName != null) {
            fillTrackBuilder = StatBuilderFactory.fillTrackBuilder("SENSE_ACTION", "NOTI_INBOX", FeatureNames.sense, noti);
            StatBuilderFactory.putIfPresent(fillTrackBuilder, "displayText", actionName);
            apiEvent = StatBuilderFactory.buildFromTrack(fillTrackBuilder);
         }
         instance3.recordEvent(apiEvent);
         return;
      }
      ActionClient instance4 = ActionClient.getInstance();
      // With an ActionItem, only sense notifications produce an event here; a broker or price item
      // with an action records a null event.
      if (noti != null && noti.type == Notification2.Type2.sense) {
         fillTrackBuilder = StatBuilderFactory.fillTrackBuilder("SENSE_ACTION", "NOTI_INBOX", FeatureNames.sense, noti);
         AlertStatFactory.fillAlertFields(fillTrackBuilder, action);
         apiEvent = StatBuilderFactory.buildFromTrack(fillTrackBuilder);
      }
      instance4.recordEvent(apiEvent);
   }

   /**
    * Rebuilds displayItems from itemsList in three passes: bucket the items by day, emit a header
    * row followed by that day's items, then insert the unread marker. Example with days D1 and D2:
    * itemsList [a(D2), b(D1), c(D2)] yields keys [D2, D1] and rows [H(D2), a, c, H(D1), b]. An
    * empty itemsList yields an empty displayItems, and no marker is added.
    */
   public final void groupByDate() {
      this.displayItems = new ArrayList();
      HashMap itemsByDate = new HashMap();
      ArrayList dateKeys = new ArrayList();
      for (Notification2 next : this.itemsList) {
         try {
            // The day key is the item's time parsed with dateTimeFormat and reformatted with
            // dateFormat, so two items whose times give the same dateFormat string share a bucket.
            // An item whose time fails to parse is skipped: it stays in itemsList but gets no row.
            String str = DateFormats.dateFormat.format(DateFormats.dateTimeFormat.parse(next.time));
            // The HashMap is used only for lookup; its iteration order is never used, which is why
            // day order comes from dateKeys.
            ArrayList dayItems = itemsByDate.containsKey(str) ? (ArrayList) itemsByDate.get(str) : null;
            if (dayItems == null) {
               ArrayList newDayItems = new ArrayList();
               itemsByDate.put(str, newDayItems);
               // Keys are appended only when a day is first seen, so days appear in the order of
               // their first item in itemsList, with no sorting.
               dateKeys.add(str);
               dayItems = newDayItems;
            }
            dayItems.add(next);
         } catch (ParseException e) {
            e.printStackTrace();
         }
      }
      Iterator it = dateKeys.iterator();
      while (it.hasNext()) {
         String dateKey = (String) it.next();
         // A synthetic header row: selected marks it as a date header for getItemViewType and for
         // the marker search, and note carries the day key that getView turns into display text.
         Notification2 dateHeader = new Notification2();
         dateHeader.selected = true;
         dateHeader.note = dateKey;
         this.displayItems.add(dateHeader);
         this.displayItems.addAll((Collection) itemsByDate.get(dateKey));
      }
      // Insert the unread marker before the first unread item (above its date header if it leads the day)
      int i = 0;
      while (i < this.displayItems.size()) {
         Notification2 current = (Notification2) this.displayItems.get(i);
         // Header entries (selected), pinned and read items are never taken as the first unread item.
         // Index 0 is skipped, so the marker is never the first row.
         if (current.selected || current.pinned || current.read || i <= 0) {
            i++;
            continue;
         }
         // If the first unread item is the first row of its day, the marker goes above that day's
         // header instead of between header and item. Example: rows [H(D2), a read, c unread,
         // H(D1), b]: c is found at index 2, the row before it is a plain item, so the marker goes
         // in at 2, giving [H(D2), a, marker, c, H(D1), b]. With [H(D2), a unread, ...] the marker
         // goes in at 0, above H(D2).
         int insertAt = ((Notification2) this.displayItems.get(i - 1)).selected ? i - 1 : i;
         Notification2 unreadLine = new Notification2();
         unreadLine.note = "Unread messages below";
         // hidden is the flag getItemViewType maps to UNREAD_LINE; the note is the text the header
         // view shows for this row.
         unreadLine.hidden = true;
         this.displayItems.add(insertAt, unreadLine);
         // Stops after the first insertion, so there is at most one marker, and no later index
         // shift has to be handled.
         break;
      }
      // Re-parses each row's time only to log rows whose time fails to parse, including synthetic
      // rows; this loop changes no state.
      for (Object displayItem : this.displayItems) {
         Notification2 noti = (Notification2) displayItem;
         try {
            DateFormats.dateFormat.format(DateFormats.dateTimeFormat.parse(noti.time));
         } catch (Exception e) {
            Log.e("NotiDataStickyHeader", "OOPS! This is dummy Date: " + noti.note);
         }
      }
   }

   /**
    * Opens the quote screen for a notification: it records a "Quote" action and symbol usage,
    * selects the ActionItem's symbol when an action is given (otherwise the item's own symbol) in
    * the recent-symbol store, and then navigates to the main tab position with argument 2.
    */
   public final void openQuote(Notification2 item, ActionItem action) {
      sendAction(item, action, "Quote");
      logStat(item);
      String str = action != null ? action.getSymbol() : item.symbol;
      RecentQuoteSymbols.getInstance().selectSymbol(str, false);
      ((MainActivity) this.host.fragment.getActivity()).navigateToDefault(Session.getInstance().searchHistory.menuConfig.mainTabPosition, 2);
   }

   /**
    * Must count every value getItemViewType can return; since ViewType values run 0 to 30 with no
    * gaps, values().length (31) keeps every returned type below the count, as BaseAdapter
    * requires.
    */
   public final int getViewTypeCount() {
      return ViewType.values().length;
   }

   /**
    * Counts display rows, including the headers and the marker, not itemsList entries.
    */
   public final int getCount() {
      return this.displayItems.size();
   }

   public final Object getItem(int i) {
      return this.displayItems.get(i);
   }

   /**
    * Every row reports id 0, so nothing in this adapter can tell rows apart by id.
    */
   public final long getItemId(int i) {
      return 0;
   }


   /**
    * Prepares and opens the read-more screen. It records a "Read More.." action and symbol usage,
    * stores the note and the view's offset below the status bar in the NotificationManager2
    * singleton, and fills sessionKey with a title and userId with a content URL, both described
    * below. It then navigates using the menu config's icon resource id with argument 14. parent
    * must be attached to the screen so its location is meaningful.
    */
   public final void showReadMore(Notification2 note, ActionItem action, View parent) {
      String str;
      sendAction(note, action, "Read More..");
      logStat(note);
      NotificationManager2 instance = NotificationManager2.getInstance();
      int offsetBelowStatusBar = getOffsetBelowStatusBar(parent);
      // The offset is kept in the singleton's badgeCount field next to the pending notification,
      // so both are set before navigation starts.
      instance.pendingNotification = note;
      instance.badgeCount = offsetBelowStatusBar;
      Notification2.Category category = note.category;
      Notification2.Category category2 = Notification2.Category.today_recommended_stock;
      // The title for recommended-stock items is "Recommended By " plus the name of the broker
      // whose id equals the session's broker id; feedback items get a single space, and all other
      // items get their symbol.
      if (category == category2) {
         StringBuilder sb = new StringBuilder();
         sb.append("Recommended By ");
         String str2 = Session.getInstance().connection.brokerId;
         BrokerConfig appConfig = ((StreamingApplication) AppContextHolder.getInstance().context.getApplicationContext()).appConfig;
         str = "-";
         // With no app config, or with no broker whose id matches, the name stays "-", giving
         // "Recommended By -".
         Iterator it = appConfig != null ? appConfig.brokers.iterator() : null;
         while (it != null && it.hasNext()) {
            BrokerEntry entry = (BrokerEntry) it.next();
            // The match calls equals on each entry's brokerId, so an entry with a null brokerId
            // would throw here rather than be skipped.
            if (entry.brokerId.equals(str2)) {
               str = entry.brokerName;
               break;
            }
         }
         sb.append(str);
         instance.sessionKey = sb.toString();
      } else if (category == Notification2.Category.feedback_rating_face) {
         instance.sessionKey = " ";
      } else {
         instance.sessionKey = note.symbol;
      }
      // URL precedence: the ActionItem's contentId (a sense data request built from the action's
      // symbol, content and source), then the ActionItem's link URL, then the item's urlLink for
      // IAA and feedback categories, then a sense data request built from the item's own fields
      // for sense items, and finally an empty string. The first case that applies wins.
      if (action != null && action.getContentId() != null) {
         SenseQuery senseQuery = new SenseQuery();
         senseQuery.symbol = action.getSymbol();
         senseQuery.contentId = action.getContentId();
         senseQuery.sourceId = action.getSourceId();
         ApiRequest buildSenseDataRequest = ApiRequestFactory.buildSenseDataRequest(AppContextHolder.getInstance().context, senseQuery);
         buildSenseDataRequest.buildUrl();
         str = buildSenseDataRequest.buildUrl();
      } else if (action != null && action.getLinkUrl() != null) {
         str = action.getLinkUrl();
      } else if (note.category == Notification2.Category.iaa_consensus || note.category == Notification2.Category.feedback_rating_face) {
         str = note.urlLink;
      } else if (note.type == Notification2.Type2.sense) {
         SenseQuery senseQuery2 = new SenseQuery();
         senseQuery2.symbol = note.symbol;
         senseQuery2.contentId = note.contentId;
         senseQuery2.sourceId = note.senseType;
         ApiRequest buildSenseDataRequest2 = ApiRequestFactory.buildSenseDataRequest(AppContextHolder.getInstance().context, senseQuery2);
         buildSenseDataRequest2.buildUrl();
         str = buildSenseDataRequest2.buildUrl();
      } else {
         str = "";
      }
      // userId receives the chosen URL, which may be empty, before navigation, so the screen
      // opened next can read it from the singleton.
      instance.userId = str;
      ((MainActivity) this.host.fragment.getActivity()).navigateToDefault(Session.getInstance().searchHistory.menuConfig.iconResourceId, 14);
   }

   /**
    * Maps a row to its ViewType value. The synthetic flags are checked first, then the type. Sense
    * rows are matched by displayType, then by category, and for stock_alert and technical_alert by
    * subtype; broker and main_noti rows are matched by displayType only. Anything unmatched
    * becomes NOTI_CONTENT.
    */
   public final int getItemViewType(int position) {
      Notification2 notification = (Notification2) displayItems.get(position);
      // The marker is tested before selected, so a row carrying both flags is drawn as the marker.
      if (notification.hidden) {
         return ViewType.UNREAD_LINE.getValue();
      }

      if (notification.selected) {
         return ViewType.DATE.getValue();
      }

      Notification2.Type2 type = notification.type;
      // For sense rows, a standard displayType takes precedence over the category; a set_news item
      // with displayType "text_std" gets the text template, not the set-news row.
      if (type == Notification2.Type2.sense) {
         String displayType = notification.displayType;
         if ("text_std".equals(displayType)) {
            return ViewType.SENSE_CONTENT_SENSE_TYPE_TEXT_STD.getValue();
         }
         if ("image_std".equals(displayType)) {
            return ViewType.SENSE_CONTENT_SENSE_TYPE_IMAGE_STD.getValue();
         }
         if ("text_image_std".equals(displayType)) {
            return ViewType.SENSE_CONTENT_SENSE_TYPE_TEXT_IMAGE_STD.getValue();
         }

         Notification2.Category category = notification.category;
         if (category == Notification2.Category.stock_calendar) {
            return ViewType.SENSE_CONTENT_STOCK_CALENDAR.getValue();
         }
         if (category == Notification2.Category.set_news) {
            return ViewType.SENSE_CONTENT_SET_NEWS.getValue();
         }
         if (category == Notification2.Category.turnover_list) {
            return ViewType.SENSE_CONTENT_TURNOVER_LIST.getValue();
         }
         if (category == Notification2.Category.today_recommended_stock) {
            return ViewType.SENSE_CONTENT_RECOMMENDED_STOCK.getValue();
         }

         // A stock_alert or technical_alert whose subtype is not listed matches no return in this
         // block and falls through to NOTI_CONTENT, not to SENSE_CONTENT_DEFAULT.
         if (category == Notification2.Category.stock_alert) {
            Notification2.Subtype subtype = notification.subtype;
            if (subtype == Notification2.Subtype.most_active_value) {
               return ViewType.SENSE_CONTENT_MOST_ACTIVE_VALUE.getValue();
            }
            if (subtype == Notification2.Subtype.most_active_volume) {
               return ViewType.SENSE_CONTENT_MOST_ACTIVE_VOLUME.getValue();
            }
            if (subtype == Notification2.Subtype.top_gainer) {
               return ViewType.SENSE_CONTENT_TOP_GAINER.getValue();
            }
            if (subtype == Notification2.Subtype.top_loser) {
               return ViewType.SENSE_CONTENT_TOP_LOSER.getValue();
            }
            if (subtype == Notification2.Subtype.top_swing) {
               return ViewType.SENSE_CONTENT_TOP_SWING.getValue();
            }
            if (subtype == Notification2.Subtype.big_lot) {
               return ViewType.SENSE_CONTENT_BIG_LOT.getValue();
            }

         } else if (category == Notification2.Category.last_trading_date_alert) {
            return ViewType.SENSE_CONTENT_EXPIRED_ALERT.getValue();
         }

         else if (category == Notification2.Category.broker_research) {
            return ViewType.SENSE_CONTENT_BROKER_RESEARCH.getValue();
         }

         else if (category == Notification2.Category.technical_alert) {
            Notification2.Subtype subtype = notification.subtype;
            if (subtype == Notification2.Subtype.break_52_weeks_high) {
               return ViewType.SENSE_CONTENT_BREAK_52_WEEKS_HIGH.getValue();
            }
            if (subtype == Notification2.Subtype.break_52_weeks_low) {
               return ViewType.SENSE_CONTENT_BREAK_52_WEEKS_LOW.getValue();
            }
            if (subtype == Notification2.Subtype.break_5_days_avg_volume) {
               return ViewType.SENSE_CONTENT_BREAK_5_DAYS_AVG_VOLUME.getValue();
            }

         } else if (category == Notification2.Category.greeting) {
            return ViewType.SENSE_GREETING.getValue();
         }

         else if (category == Notification2.Category.broker_stock_announcement) {
            return ViewType.SENSE_CONTENT_BROKER_STOCK_ANNOUNCEMENT.getValue();
         }

         else if (category == Notification2.Category.broker_stock_image) {
            return ViewType.SENSE_CONTENT_BROKER_STOCK_IMAGE.getValue();
         }

         else if (category == Notification2.Category.money_channel) {
            return ViewType.SENSE_CONTENT_MONEY_CHANNEL.getValue();
         }

         else if (category == Notification2.Category.iaa_consensus) {
            return ViewType.SENSE_CONTENT_IAA.getValue();
         }

         else if (category == Notification2.Category.feedback_rating_face) {
            return ViewType.SENSE_FEEDBACK_RATING_FACE.getValue();
         }

         else {
            // Only sense items whose category matches none of the branches above reach the sense
            // default row.
            return ViewType.SENSE_CONTENT_DEFAULT.getValue();
         }
      }

      else if (type == Notification2.Type2.broker ||
              type == Notification2.Type2.main_noti) {

         String displayType = notification.displayType;
         if ("text_std".equals(displayType)) {
            return ViewType.BROKER_API_CONTENT_TYPE_TEXT_STD.getValue();
         }
         if ("image_std".equals(displayType)) {
            return ViewType.BROKER_API_CONTENT_TYPE_IMAGE_STD.getValue();
         }
         if ("text_image_std".equals(displayType)) {
            return ViewType.BROKER_API_CONTENT_TYPE_TEXT_IMAGE_STD.getValue();
         }
      }

      return ViewType.NOTI_CONTENT.getValue();
   }

   /**
    * Builds or rebinds the row at position. Each branch reuses convertView when it is already an
    * instance of the class that branch needs, and otherwise creates a new one; listeners are
    * created fresh on every bind so they hold the current item. Rows built from inflated layouts
    * look up their required children once, at creation time, and throw if any is missing.
    */
   public final View getView(int position, View convertView, ViewGroup parent) {


      View view = convertView;
      int itemViewType = getItemViewType(position);
      Notification2 item = (Notification2) displayItems.get(position);
      // The marker and date headers share one header view. The date header's note is parsed with
      // the same dateFormat that produced the key and shown in displayDateFormat.
      if (ViewType.UNREAD_LINE.getValue() == itemViewType || ViewType.DATE.getValue() == itemViewType) {
         if (!(view instanceof NotiHeaderView)) {
            view = new NotiHeaderView(parent.getContext());
         }
         TextView headerText = ((NotiHeaderView) view).headerText;
         String headerDate;
         try {
            headerDate = DateFormats.displayDateFormat.format(DateFormats.dateFormat.parse(item.note));
         } catch (ParseException e) {
            // A note that does not parse as a dateFormat date is shown unchanged, which is how a
            // non-date note such as the marker's text reaches the screen.
            headerDate = item.note;
         }
         headerText.setText(headerDate);
         return view;
      }

      Notification2.Category category;

      if (ViewType.NOTI_CONTENT.getValue() == itemViewType) {
         NotiDetailView notiDetailView;

         // Reuse is decided by class, not by ViewType; because ListView recycles by view type, the
         // view offered here is normally the same class that this branch builds.
         if (view instanceof NotiDetailView) {
            notiDetailView = (NotiDetailView) view;
         } else {
            notiDetailView = new NotiDetailView(parent.getContext());
            View itemLayout = LayoutInflater.from(notiDetailView.getContext()).inflate(R.layout.noti_list_item, notiDetailView, false);
            notiDetailView.addView(itemLayout);
            // Bind the inflated row's child views; a missing one fails with its resource name
            int missingId = R.id.iv_noti_icon;
            // Each required child is checked in turn, and missingId always holds the id being
            // checked, so a failure reports the first child not found. The icon and topic views
            // are checked but not stored on the row.
            bindViews:
            {
               if (ViewBindings.findChildViewById(itemLayout, R.id.iv_noti_icon) != null) {
                  missingId = R.id.tv_noti_detail;
                  StreamingWrapSpaceTextView detailView = ViewBindings.findChildViewById(itemLayout, R.id.tv_noti_detail);
                  if (detailView != null) {
                     missingId = R.id.tv_noti_hashtag;
                     StreamingTextView hashtagView = ViewBindings.findChildViewById(itemLayout, R.id.tv_noti_hashtag);
                     if (hashtagView != null) {
                        missingId = R.id.tv_noti_time;
                        StreamingTextView timeView = ViewBindings.findChildViewById(itemLayout, R.id.tv_noti_time);
                        if (timeView != null) {
                           missingId = R.id.tv_noti_topic;
                           if (ViewBindings.findChildViewById(itemLayout, R.id.tv_noti_topic) != null) {
                              LinearLayout root = (LinearLayout) itemLayout;
                              notiDetailView.timeText = timeView;
                              notiDetailView.hashtagText = hashtagView;
                              notiDetailView.detailText = detailView;
                              break bindViews;
                           }
                        }
                     }
                  }
               }
               String resourceName = itemLayout.getResources().getResourceName(missingId);
               // A missing child is a layout error, so the row is never built half-wired; the
               // message names the resource so the broken layout can be found.
               throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
         }
         // The listener keeps the position, not the item, and looks the item up in displayItems
         // when clicked, so the click acts on whatever row holds that position at click time.
         ContentActionListener listener = new ContentActionListener(position);
         notiDetailView.notification = item;
         notiDetailView.timeText.setText(item.formattedTime());
         notiDetailView.hashtagText.setText(NotificationTypes.getTypeTag(notiDetailView.notification));
         notiDetailView.detailText.setText(notiDetailView.notification.alert);
         notiDetailView.detailText.setOnClickListener(listener);
         return notiDetailView;
      }

      if (ViewType.SENSE_CONTENT_STOCK_CALENDAR.getValue() == itemViewType) {
         TemplateOneItemView templateOneItemView;
         if (view instanceof TemplateOneItemView) {
            templateOneItemView = (TemplateOneItemView) view;
         } else {
            templateOneItemView = new TemplateOneItemView(parent.getContext());
         }
         // Calendar rows pass a read-more listener and a buy/sell listener to the template, while
         // the five stock-alert subtypes below pass a watch listener in the first slot of the same
         // template class.
         ReadMoreListener readMore = new ReadMoreListener(item, (BaseRowView) templateOneItemView);
         BuySellListener buySellListener = new BuySellListener(item);
         (templateOneItemView).bindNotification(item, readMore, buySellListener, this);
         return templateOneItemView;
      }

      if (ViewType.SENSE_CONTENT_SET_NEWS.getValue() == itemViewType) {
         TemplateTwoItemView templateTwoItemView;
         if (view instanceof TemplateTwoItemView) {
            templateTwoItemView = (TemplateTwoItemView) view;
         } else {
            templateTwoItemView = new TemplateTwoItemView(parent.getContext());
         }
         ReadMoreListener readMore = new ReadMoreListener(item, (BaseRowView) templateTwoItemView);
         (templateTwoItemView).bindNotification(item, readMore, this);
         return templateTwoItemView;
      }

      if (ViewType.SENSE_CONTENT_MONEY_CHANNEL.getValue() == itemViewType) {
         TemplateTwoItemView templateTwoItemView2;
         if (view instanceof TemplateTwoItemView) {
            templateTwoItemView2 = (TemplateTwoItemView) view;
         } else {
            templateTwoItemView2 = new TemplateTwoItemView(parent.getContext());
         }
         ReadMoreListener readMore = new ReadMoreListener(item, (BaseRowView) templateTwoItemView2);
         (templateTwoItemView2).bindNotification(item, readMore, this);
         return templateTwoItemView2;
      }

      if (ViewType.SENSE_CONTENT_TURNOVER_LIST.getValue() == itemViewType) {
         SenseTurnoverHolder senseTurnoverHolder;
         if (view instanceof SenseTurnoverHolder) {
            senseTurnoverHolder = (SenseTurnoverHolder) view;
         } else {
            senseTurnoverHolder = new SenseTurnoverHolder(parent.getContext());
         }
         (senseTurnoverHolder).notification = item;
         // The item's formatted time goes into headerSubtitle and its type tag into headerTime;
         // the turnover row then wires like, remove and header image itself from the stored
         // notification.
         senseTurnoverHolder.headerSubtitle.setText(item.formattedTime());
         senseTurnoverHolder.headerTime.setText(NotificationTypes.getTypeTag(senseTurnoverHolder.notification));
         senseTurnoverHolder.detailText.setText(senseTurnoverHolder.notification.alert);
         senseTurnoverHolder.setSenseRemovableContent(this);
         senseTurnoverHolder.refreshLikeState(senseTurnoverHolder.likeIcon, senseTurnoverHolder.likeCountText);
         senseTurnoverHolder.setupRemoveIcon(senseTurnoverHolder.likeButton);
         senseTurnoverHolder.bindImageAndText(senseTurnoverHolder.headerImage, senseTurnoverHolder.headerTitle);
         return senseTurnoverHolder;
      }


      // Most-active, gainer, loser and swing rows share this template, with a watch listener that
      // picks a matching market list; big-lot rows use the same class with a quote listener
      // instead.
      if (ViewType.SENSE_CONTENT_MOST_ACTIVE_VALUE.getValue() == itemViewType || ViewType.SENSE_CONTENT_MOST_ACTIVE_VOLUME.getValue() == itemViewType || ViewType.SENSE_CONTENT_TOP_GAINER.getValue() == itemViewType || ViewType.SENSE_CONTENT_TOP_LOSER.getValue() == itemViewType || ViewType.SENSE_CONTENT_TOP_SWING.getValue() == itemViewType) {
         TemplateOneItemView templateOneItemView2;
         if (view instanceof TemplateOneItemView) {
            templateOneItemView2 = (TemplateOneItemView) view;
         } else {
            templateOneItemView2 = new TemplateOneItemView(parent.getContext());
         }
         WatchListener watchListener = new WatchListener(item);
         BuySellListener buySellListener2 = new BuySellListener(item);
         (templateOneItemView2).bindNotification(item, watchListener, buySellListener2, this);
         return templateOneItemView2;
      }

      if (ViewType.SENSE_CONTENT_EXPIRED_ALERT.getValue() == itemViewType) {

         ExpireAlertView expireAlertView;

         if (view instanceof ExpireAlertView) {
            expireAlertView = (ExpireAlertView) view;
         } else {
            expireAlertView = new ExpireAlertView(parent.getContext());
         }


         // The action text is the only tappable control bound here; it records a "Portfolio"
         // action and opens the portfolio screen for the item.
         PortfolioListener portfolioListener = new PortfolioListener(item);
         expireAlertView.notification = item;
         expireAlertView.subtitleText.setText(item.formattedTime());
         expireAlertView.detailText.setText(NotificationTypes.getTypeTag(expireAlertView.notification));
         expireAlertView.wrapText.setText(expireAlertView.notification.alert);
         if (expireAlertView.notification.category == Notification2.Category.last_trading_date_alert) {
            // Expired-alert rows come only from the last_trading_date_alert category, and for that
            // category the button shows the portfolio label.
            expireAlertView.actionText.setText(AppContextHolder.getInstance().context.getText(R.string.sense_portfolio));
         }
         expireAlertView.actionText.setOnClickListener(portfolioListener);
         (expireAlertView).setSenseRemovableContent(this);
         (expireAlertView).refreshLikeState(expireAlertView.likeIcon, expireAlertView.likeText);
         (expireAlertView).setupRemoveIcon(expireAlertView.likeButton);
         expireAlertView.bindImageAndText(expireAlertView.image, expireAlertView.titleText);
         return expireAlertView;
      }

      if (ViewType.SENSE_CONTENT_RECOMMENDED_STOCK.getValue() == itemViewType) {
         TodayRecommendedStockItemView todayRecommendedStockItemView;
         if (view instanceof TodayRecommendedStockItemView) {
            todayRecommendedStockItemView = (TodayRecommendedStockItemView) view;
         } else {
            todayRecommendedStockItemView = new TodayRecommendedStockItemView(
                    parent.getContext());
         }
         ReadMoreListener readMore2 = new ReadMoreListener(item, (BaseRowView) todayRecommendedStockItemView);
         todayRecommendedStockItemView.notification = item;
         todayRecommendedStockItemView.timeText.setText(item.formattedTime());
         todayRecommendedStockItemView.sourceText.setText(NotificationTypes.getTypeTag(todayRecommendedStockItemView.notification));
         todayRecommendedStockItemView.detailText.setText(todayRecommendedStockItemView.notification.alert);
         todayRecommendedStockItemView.secondaryButton.setText(AppContextHolder.getInstance().context.getText(R.string.sense_read_more));
         (todayRecommendedStockItemView.secondaryButton).setOnClickListener(readMore2);
         (todayRecommendedStockItemView).setSenseRemovableContent(this);
         todayRecommendedStockItemView.extraSourceText.setText(SenseSources.getSenseSourceLabel(todayRecommendedStockItemView.notification, Session.getInstance().connection.brokerId));
         (todayRecommendedStockItemView).refreshLikeState(todayRecommendedStockItemView.likeIcon, todayRecommendedStockItemView.likeCountText);
         (todayRecommendedStockItemView).setupRemoveIcon(todayRecommendedStockItemView.removeIcon);
         // detail is expected to be a JSON array of stock objects, and the number of entries
         // decides how many stock sub-views show. The last visible one is bound with false and any
         // before it with true. Example: 3 entries show all three, 2 entries hide the third, and 1
         // entry shows only the first.
         try {
            JSONArray jSONArray = new JSONArray(todayRecommendedStockItemView.notification.detail);
            int jSONLength = jSONArray.length();
            if (jSONLength == 3) {
               todayRecommendedStockItemView.stockView1.setVisibility(View.VISIBLE);
               todayRecommendedStockItemView.stockView1.bindStock(jSONArray.getJSONObject(0), true);
               todayRecommendedStockItemView.stockView2.setVisibility(View.VISIBLE);
               todayRecommendedStockItemView.stockView2.bindStock(jSONArray.getJSONObject(1), true);
               todayRecommendedStockItemView.stockView3.setVisibility(View.VISIBLE);
               todayRecommendedStockItemView.stockView3.bindStock(jSONArray.getJSONObject(2), false);
            } else if (jSONLength == 2) {
               todayRecommendedStockItemView.stockView1.setVisibility(View.VISIBLE);
               todayRecommendedStockItemView.stockView1.bindStock(jSONArray.getJSONObject(0), true);
               todayRecommendedStockItemView.stockView2.setVisibility(View.VISIBLE);
               todayRecommendedStockItemView.stockView2.bindStock(jSONArray.getJSONObject(1), false);
               todayRecommendedStockItemView.stockView3.setVisibility(View.GONE);
            } else {
               todayRecommendedStockItemView.stockView1.setVisibility(View.VISIBLE);
               todayRecommendedStockItemView.stockView1.bindStock(jSONArray.getJSONObject(0), false);
               todayRecommendedStockItemView.stockView2.setVisibility(View.GONE);
               todayRecommendedStockItemView.stockView3.setVisibility(View.GONE);
            }
         } catch (Exception unused) {
            // Any parse or lookup failure, including a detail that is not a JSON array, hides all
            // three stock views instead of leaving stale data from a recycled row visible.
            todayRecommendedStockItemView.stockView1.setVisibility(View.GONE);
            todayRecommendedStockItemView.stockView2.setVisibility(View.GONE);
            todayRecommendedStockItemView.stockView3.setVisibility(View.GONE);
         }
         todayRecommendedStockItemView.bindImageAndText(todayRecommendedStockItemView.newsImage, todayRecommendedStockItemView.titleText);
         return todayRecommendedStockItemView;
      }

      if (ViewType.SENSE_CONTENT_BROKER_RESEARCH.getValue() == itemViewType) {
         TemplateTwoItemView templateTwoItemView2;
         if (view instanceof TemplateTwoItemView) {
            templateTwoItemView2 = (TemplateTwoItemView) view;
         } else {
            templateTwoItemView2 = new TemplateTwoItemView(parent.getContext());
         }
         // Broker research rows use the same template as news rows, but their button downloads the
         // item's PDF instead of opening read-more.
         PdfDownloadListener pdfDownloadListener = new PdfDownloadListener(item, templateTwoItemView2);
         (templateTwoItemView2).bindNotification(item, pdfDownloadListener, this);
         return templateTwoItemView2;
      }

      if (ViewType.SENSE_CONTENT_BREAK_52_WEEKS_HIGH.getValue() == itemViewType || ViewType.SENSE_CONTENT_BREAK_52_WEEKS_LOW.getValue() == itemViewType || ViewType.SENSE_CONTENT_BREAK_5_DAYS_AVG_VOLUME.getValue() == itemViewType) {
         SenseTemplate3Holder senseTemplate3Holder;
         if (view instanceof SenseTemplate3Holder) {
            senseTemplate3Holder = (SenseTemplate3Holder) view;
         } else {
            senseTemplate3Holder = new SenseTemplate3Holder(parent.getContext());
         }
         // Technical-alert rows bind the first button to the quote screen and the second to
         // buy/sell; the button labels and the news image are set below for the technical_alert
         // category.
         QuoteListener quoteListener2 = new QuoteListener(item);
         BuySellListener buySellListener3 = new BuySellListener(item);
         senseTemplate3Holder.notification = item;
         senseTemplate3Holder.headerSubtitle.setText(item.formattedTime());
         senseTemplate3Holder.headerTime.setText(NotificationTypes.getTypeTag(senseTemplate3Holder.notification));
         senseTemplate3Holder.detailText.setText(senseTemplate3Holder.notification.alert);
         senseTemplate3Holder.firstButton.setOnClickListener(quoteListener2);
         senseTemplate3Holder.secondButton.setOnClickListener(buySellListener3);
         senseTemplate3Holder.setSenseRemovableContent(this);
         senseTemplate3Holder.refreshLikeState(senseTemplate3Holder.likeIcon, senseTemplate3Holder.likeCountText);
         senseTemplate3Holder.setupRemoveIcon(senseTemplate3Holder.likeButton);
         senseTemplate3Holder.bindImageAndText(senseTemplate3Holder.headerImage, senseTemplate3Holder.headerTitle);
         senseTemplate3Holder.extraDetailText.setText(senseTemplate3Holder.notification.detail);
         // The source label depends on the item and on the session's broker id, so rows can read
         // differently for different brokers.
         senseTemplate3Holder.extraSourceText.setText(SenseSources.getSenseSourceLabel(senseTemplate3Holder.notification, Session.getInstance().connection.brokerId));
         if (senseTemplate3Holder.notification.category == Notification2.Category.technical_alert) {
            senseTemplate3Holder.newsImage.setImageResource(R.drawable.sense_technical_alert);
            senseTemplate3Holder.firstButton.setText(AppContextHolder.getString(R.string.sense_quote));
            senseTemplate3Holder.secondButton.setText(AppContextHolder.getString(R.string.sense_buy_sell));
         }
         return senseTemplate3Holder;
      }

      if (ViewType.SENSE_CONTENT_BIG_LOT.getValue() == itemViewType) {
         TemplateOneItemView templateOneItemView3;
         if (view instanceof TemplateOneItemView) {
            templateOneItemView3 = (TemplateOneItemView) view;
         } else {
            templateOneItemView3 = new TemplateOneItemView(parent.getContext());
         }
         QuoteListener quoteListener3 = new QuoteListener(item);
         BuySellListener buySellListener4 = new BuySellListener(item);
         (templateOneItemView3).bindNotification(item, quoteListener3, buySellListener4, this);
         return templateOneItemView3;
      }

      // Greeting rows inflate their own layout on first use and keep the header's parts; the
      // remove icon is made invisible on every bind, so greetings cannot be dismissed from the
      // row.
      if (ViewType.SENSE_GREETING.getValue() == itemViewType) {
         SenseDetailView senseDetailView;

         if (view instanceof SenseDetailView) {
            senseDetailView = (SenseDetailView) view;
         } else {
            senseDetailView = new SenseDetailView(parent.getContext());
            View itemLayout = LayoutInflater.from(senseDetailView.getContext()).inflate(R.layout.sense_list_item_greeting, senseDetailView, false);
            senseDetailView.addView(itemLayout);
            int missingId = R.id.noti_header;
            bindViews:
            {
               View headerLayout = ViewBindings.findChildViewById(itemLayout, R.id.noti_header);
               if (headerLayout != null) {
                  NotiHeaderBinding header = NotiHeaderBinding.bind(headerLayout);
                  missingId = R.id.sense_extra_detail;
                  StreamingTextView extraDetailView = ViewBindings.findChildViewById(itemLayout, R.id.sense_extra_detail);
                  if (extraDetailView != null) {
                     missingId = R.id.sense_image_box;
                     if (ViewBindings.findChildViewById(itemLayout, R.id.sense_image_box) != null) {
                        missingId = R.id.tv_sense_detail;
                        StreamingTextView detailView = ViewBindings.findChildViewById(itemLayout, R.id.tv_sense_detail);
                        if (detailView != null) {
                           LinearLayout root = (LinearLayout) itemLayout;
                           senseDetailView.iconImage = header.ivIcon;
                           senseDetailView.topicText = header.tvTopic;
                           senseDetailView.removeIcon = header.ivRemove;
                           senseDetailView.timeText = header.tvTime;
                           senseDetailView.hashtagText = header.tvHashtag;
                           senseDetailView.detailText = detailView;
                           senseDetailView.extraDetailText = extraDetailView;
                           break bindViews;
                        }
                     }
                  }
               }
               String resourceName = itemLayout.getResources().getResourceName(missingId);
               throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
         }

         // Like the plain row, the detail text's click is resolved by position when tapped, not by
         // the item bound now.
         ContentActionListener listener = new ContentActionListener(position);
         senseDetailView.notification = item;
         senseDetailView.timeText.setText(item.formattedTime());
         senseDetailView.hashtagText.setText(NotificationTypes.getTypeTag(senseDetailView.notification));
         senseDetailView.detailText.setText(senseDetailView.notification.alert);
         senseDetailView.detailText.setOnClickListener(listener);
         senseDetailView.extraDetailText.setText(senseDetailView.notification.detail);
         senseDetailView.removeIcon.setVisibility(View.INVISIBLE);
         senseDetailView.setSenseRemovableContent(this);
         senseDetailView.bindImageAndText(senseDetailView.iconImage, senseDetailView.topicText);
         return senseDetailView;
      }

      if (ViewType.SENSE_CONTENT_BROKER_STOCK_ANNOUNCEMENT.getValue() == itemViewType) {

         BrokerAnnouncementView brokerAnnouncementView;

         if (view instanceof BrokerAnnouncementView) {
            brokerAnnouncementView = (BrokerAnnouncementView) view;
         } else {
            brokerAnnouncementView = new BrokerAnnouncementView(parent.getContext());
         }

         (brokerAnnouncementView).notification = item;
         (brokerAnnouncementView).timeText.setText(item.formattedTime());
         (brokerAnnouncementView).dateText.setText(NotificationTypes.getTypeTag((brokerAnnouncementView).notification));
         (brokerAnnouncementView).detailText.setText((brokerAnnouncementView).notification.alert);
         (brokerAnnouncementView).setSenseRemovableContent(this);
         (brokerAnnouncementView).refreshLikeState((brokerAnnouncementView).likeIcon, (brokerAnnouncementView).likeText);
         (brokerAnnouncementView).setupRemoveIcon((brokerAnnouncementView).likeButton);
         (brokerAnnouncementView).bindImageAndText((brokerAnnouncementView).announcementImage, (brokerAnnouncementView).subtitleText);
         // Announcement rows are display-only here apart from like and remove; no navigation
         // listener is attached in this branch.
         return brokerAnnouncementView;
      }


      if (ViewType.SENSE_CONTENT_BROKER_STOCK_IMAGE.getValue() == itemViewType) {
         BrokerImageView brokerImageView;
         if (view instanceof BrokerImageView) {
            brokerImageView = (BrokerImageView) view;
         } else {
            brokerImageView = new BrokerImageView(parent.getContext());
         }
         (brokerImageView).notification = item;
         (brokerImageView).subtitleText.setText(item.formattedTime());
         (brokerImageView).detailText.setText(NotificationTypes.getTypeTag((brokerImageView).notification));
         (brokerImageView).wrapText.setText((brokerImageView).notification.alert);
         (brokerImageView).setSenseRemovableContent(this);
         (brokerImageView).refreshLikeState((brokerImageView).likeIcon, (brokerImageView).likeText);
         (brokerImageView).setupRemoveIcon((brokerImageView).likeButton);
         (brokerImageView).bindImageAndText((brokerImageView).announcementImage, (brokerImageView).titleText);
         // The thumbnail loads imageUrl through Glide, center-cropped, with a placeholder while
         // loading, into the thumbnail view; the row's host context is used as the Glide scope.
         com.bumptech.glide.Glide.with((brokerImageView).hostContext).load((item).imageUrl).centerCrop()
                 .placeholder(R.drawable.bg_sense_placeholder).into((brokerImageView).thumbnail);
         (brokerImageView).thumbnail.setOnClickListener(new RowClickListener(0, brokerImageView, item));
         return brokerImageView;
      }

      // The default sense row wires its remove icon once, when the row is created, because the
      // click dispatcher holds the row view itself and not an item.
      if (ViewType.SENSE_CONTENT_DEFAULT.getValue() == itemViewType) {
         SenseTextView senseTextView;
         if (view instanceof SenseTextView) {
            senseTextView = (SenseTextView) view;
         } else {
            senseTextView = new SenseTextView(parent.getContext());
            View itemLayout = LayoutInflater.from(senseTextView.getContext()).inflate(R.layout.sense_default_list_item, senseTextView, false);
            senseTextView.addView(itemLayout);
            int missingId = R.id.noti_header;
            bindViews:
            {
               View headerLayout = ViewBindings.findChildViewById(itemLayout, R.id.noti_header);
               if (headerLayout != null) {
                  NotiHeaderBinding header = NotiHeaderBinding.bind(headerLayout);
                  missingId = R.id.tv_sense_detail;
                  StreamingWrapSpaceTextView detailView = ViewBindings.findChildViewById(itemLayout, R.id.tv_sense_detail);
                  if (detailView != null) {
                     LinearLayout root = (LinearLayout) itemLayout;
                     senseTextView.iconImage = header.ivIcon;
                     senseTextView.topicText = header.tvTopic;
                     senseTextView.timeText = header.tvTime;
                     senseTextView.hashtagText = header.tvHashtag;
                     senseTextView.detailText = detailView;
                     (senseTextView.removeIcon = header.ivRemove).setOnClickListener(new ClickDispatcher3(senseTextView, 4));
                     break bindViews;
                  }
               }
               String resourceName = itemLayout.getResources().getResourceName(missingId);
               throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
         }
         (senseTextView).notification = item;
         senseTextView.timeText.setText(item.formattedTime());
         senseTextView.hashtagText.setText(NotificationTypes.getTypeTag((senseTextView).notification));
         senseTextView.detailText.setText((senseTextView).notification.alert);
         (senseTextView).setSenseRemovableContent(this);
         (senseTextView).bindImageAndText(senseTextView.iconImage, senseTextView.topicText);
         return senseTextView;
      }

      // The three standard sense layouts bind themselves: setViewData receives the item, and
      // button clicks and removals call back into this adapter.
      if (ViewType.SENSE_CONTENT_SENSE_TYPE_TEXT_STD.getValue() == itemViewType) {
         TextNotificationView textNotificationView;
         if (view instanceof TextNotificationView) {
            textNotificationView = (TextNotificationView) view;
         } else {
            textNotificationView = new TextNotificationView(parent.getContext());
         }
         (textNotificationView).setButtonListener(this);
         (textNotificationView).setViewData(item);
         (textNotificationView).setSenseRemovableContent(this);
         return textNotificationView;
      }

      if (ViewType.SENSE_CONTENT_SENSE_TYPE_IMAGE_STD.getValue() == itemViewType) {
         ImageNotificationView imageNotificationView;
         if (view instanceof ImageNotificationView) {
            imageNotificationView = (ImageNotificationView) view;
         } else {
            imageNotificationView = new ImageNotificationView(parent.getContext());
         }
         (imageNotificationView).setButtonListener(this);
         (imageNotificationView).setViewData(item);
         (imageNotificationView).setSenseRemovableContent(this);
         return imageNotificationView;
      }

      if (ViewType.SENSE_CONTENT_SENSE_TYPE_TEXT_IMAGE_STD.getValue() == itemViewType) {
         SenseNotificationView senseNotificationView;
         if (view instanceof SenseNotificationView) {
            senseNotificationView = (SenseNotificationView) view;
         } else {
            senseNotificationView = new SenseNotificationView(parent.getContext());
         }
         (senseNotificationView).setButtonListener(this);
         (senseNotificationView).setViewData(item);
         (senseNotificationView).setSenseRemovableContent(this);
         return senseNotificationView;
      }

      if (ViewType.SENSE_CONTENT_IAA.getValue() == itemViewType) {
         IaaConsensusItemView iaaConsensusItemView;
         if (view instanceof IaaConsensusItemView) {
            iaaConsensusItemView = (IaaConsensusItemView) view;
         } else {
            iaaConsensusItemView = new IaaConsensusItemView(parent.getContext());
         }
         // The IAA row's secondary button opens read-more; the buy, sell and hold texts come
         // straight from the item's recommendation fields.
         ReadMoreListener readMore3 = new ReadMoreListener(item, (BaseRowView) iaaConsensusItemView);
         (iaaConsensusItemView).notification = item;
         ((iaaConsensusItemView.timeText)).setText(item.formattedTime());
         (iaaConsensusItemView.sourceText).setText(NotificationTypes.getTypeTag((iaaConsensusItemView.notification)));
         (iaaConsensusItemView.detailText).setText((iaaConsensusItemView.notification).alert);
         ((iaaConsensusItemView.secondaryButton)).setOnClickListener(readMore3);
         ((iaaConsensusItemView.buyText)).setText((item).recommendBuy);
         ((iaaConsensusItemView.sellText)).setText((item).recommendSell);
         ((iaaConsensusItemView.holdText)).setText((item).recommendHold);
         (iaaConsensusItemView).setSenseRemovableContent(this);
         (iaaConsensusItemView).refreshLikeState(iaaConsensusItemView.likeIcon, iaaConsensusItemView.likeCountText);
         (iaaConsensusItemView).setupRemoveIcon((iaaConsensusItemView.removeIcon));
         (iaaConsensusItemView.extraDetailText).setText((iaaConsensusItemView.notification).detail);
         iaaConsensusItemView.extraSourceText.setText(SenseSources.getSenseSourceLabel(iaaConsensusItemView.notification, Session.getInstance().connection.brokerId));
         iaaConsensusItemView.secondaryButton.setText(AppContextHolder.getInstance().context.getText(R.string.sense_read_more));
         // The icon follows the category. Only iaa_consensus items reach this row through
         // getItemViewType, but the other category branches remain, including one that relabels
         // the button for recommended stock.
         category = iaaConsensusItemView.notification.category;
         if (category == Notification2.Category.set_news) {
            iaaConsensusItemView.iconImage.setImageResource(R.drawable.sense_set_news);
         } else if (category == Notification2.Category.today_recommended_stock) {
            iaaConsensusItemView.iconImage.setImageResource(R.drawable.sense_recommended_stock);
            (iaaConsensusItemView.secondaryButton).setText(AppContextHolder.getInstance().context.getText(R.string.sense_watch));
         } else if (category == Notification2.Category.broker_research) {
            iaaConsensusItemView.iconImage.setImageResource(R.drawable.sense_broker_research);
         } else if (category == Notification2.Category.money_channel) {
            iaaConsensusItemView.iconImage.setImageResource(R.drawable.sense_money_channel);
         } else if (category == Notification2.Category.iaa_consensus) {
            iaaConsensusItemView.iconImage.setImageResource(R.drawable.iaaconsensus);
         }
         iaaConsensusItemView.bindImageAndText(iaaConsensusItemView.newsImage, iaaConsensusItemView.titleText);
         return iaaConsensusItemView;
      }
      // Feedback rows show a face rating with a seek bar and a send panel. The item's liked flag
      // decides which of the two panels is visible, so one row class covers both before and after
      // sending.
      if (ViewType.SENSE_FEEDBACK_RATING_FACE.getValue() == itemViewType) {
         ScoreView scoreView;
         if (view instanceof ScoreView) {
            scoreView = (ScoreView) view;
         } else {
            Context context = parent.getContext();
            scoreView = new ScoreView(context);
            View itemLayout = LayoutInflater.from(context).inflate(R.layout.sense_feedback_rating_face, scoreView, false);
            scoreView.addView(itemLayout);
            int missingId = R.id.image_face;
            bindViews:
            {
               ImageView faceImage = ViewBindings.findChildViewById(itemLayout, R.id.image_face);
               if (faceImage != null) {
                  missingId = R.id.image_send;
                  if (ViewBindings.findChildViewById(itemLayout, R.id.image_send) != null) {
                     LinearLayout root = (LinearLayout) itemLayout;
                     missingId = R.id.noti_header;
                     View headerLayout = ViewBindings.findChildViewById(itemLayout, R.id.noti_header);
                     if (headerLayout != null) {
                        NotiHeaderBinding header = NotiHeaderBinding.bind(headerLayout);
                        missingId = R.id.panel_active;
                        LinearLayout activePanel = ViewBindings.findChildViewById(itemLayout, R.id.panel_active);
                        if (activePanel != null) {
                           missingId = R.id.panel_inactive;
                           LinearLayout inactivePanel = ViewBindings.findChildViewById(itemLayout, R.id.panel_inactive);
                           if (inactivePanel != null) {
                              missingId = R.id.panel_send;
                              LinearLayout sendPanel = ViewBindings.findChildViewById(itemLayout, R.id.panel_send);
                              if (sendPanel != null) {
                                 missingId = R.id.seekbar_score;
                                 SeekBar scoreBar = ViewBindings.findChildViewById(itemLayout, R.id.seekbar_score);
                                 if (scoreBar != null) {
                                    missingId = R.id.sense_image_box;
                                    if (ViewBindings.findChildViewById(itemLayout, R.id.sense_image_box) != null) {
                                       missingId = R.id.text_more_feedback;
                                       StreamingTextView moreFeedbackText = ViewBindings.findChildViewById(itemLayout, R.id.text_more_feedback);
                                       if (moreFeedbackText != null) {
                                          missingId = R.id.text_score;
                                          TextView scoreText = ViewBindings.findChildViewById(itemLayout, R.id.text_score);
                                          if (scoreText != null) {
                                             missingId = R.id.text_send;
                                             if (ViewBindings.findChildViewById(itemLayout, R.id.text_send) != null) {
                                                missingId = R.id.tv_sense_detail;
                                                StreamingTextView detailView = ViewBindings.findChildViewById(itemLayout, R.id.tv_sense_detail);
                                                if (detailView != null) {
                                                   // The score row stores the header's time view in
                                                   // titleText and the hashtag view in priceText; the
                                                   // binding below writes through these fields, not
                                                   // through the header names.
                                                   scoreView.titleText = header.tvTime;
                                                   scoreView.priceText = header.tvHashtag;
                                                   scoreView.volumeText = detailView;
                                                   scoreView.scoreText = scoreText;
                                                   scoreView.scoreImage = faceImage;
                                                   scoreView.seekBar = scoreBar;
                                                   scoreView.scoreContainer = sendPanel;
                                                   scoreView.detailText = moreFeedbackText;
                                                   scoreView.leftContainer = activePanel;
                                                   scoreView.rightContainer = inactivePanel;
                                                   ImageView statusIcon = scoreView.statusIcon = header.ivRemove;
                                                   scoreView.sourceImage = header.ivIcon;
                                                   scoreView.sourceText = header.tvTopic;
                                                   statusIcon.setOnClickListener(new ActionClickListener(scoreView, 14));
                                                   // Seek bar moves are handled by a listener that
                                                   // holds only the row, so it does not change across
                                                   // rebinds.
                                                   scoreView.seekBar.setOnSeekBarChangeListener(new ScoreSeekBarListener(scoreView));
                                                   break bindViews;
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
               String resourceName = itemLayout.getResources().getResourceName(missingId);
               throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
         }

         // The send panel submits the seek bar's current score; the more-feedback text opens
         // read-more for this item.
         FeedbackSubmitListener submitListener = new FeedbackSubmitListener(item, scoreView);
         ReadMoreListener readMore3 = new ReadMoreListener(item, (BaseRowView) scoreView);
         (scoreView).notification = item;
         (scoreView).titleText.setText(item.formattedTime());
         (scoreView).priceText.setText(NotificationTypes.getTypeTag((item)));
         (scoreView).volumeText.setText(item.alert);
         ((scoreView.scoreContainer)).setOnClickListener(submitListener);
         ((scoreView.detailText)).setOnClickListener(readMore3);
         // After sending (liked), the active panel and send button hide and the more-feedback text
         // shows. Before sending, the seek bar and face are reset from item.limit on every bind,
         // so a recycled row does not keep another item's score.
         if (item.liked) {
            (scoreView.leftContainer).setVisibility(View.GONE);
            (scoreView.rightContainer).setVisibility(View.VISIBLE);
            (scoreView.scoreContainer).setVisibility(View.GONE);
            (scoreView.detailText).setVisibility(View.VISIBLE);
         } else {
            (scoreView.leftContainer).setVisibility(View.VISIBLE);
            (scoreView.rightContainer).setVisibility(View.GONE);
            (scoreView.scoreContainer).setVisibility(View.VISIBLE);
            (scoreView.detailText).setVisibility(View.GONE);
            ((scoreView.seekBar)).setProgress(item.limit);
            (scoreView).setScore(item.limit);
         }
         (scoreView).setupRemoveIcon(scoreView.statusIcon);
         (scoreView).bindImageAndText(scoreView.sourceImage, scoreView.sourceText);
         (scoreView).setSenseRemovableContent(this);
         return scoreView;
      }
      // Broker API rows inflate their view binding once and copy the header, detail and like-panel
      // parts onto the row; later binds only set the listener and data.
      if (ViewType.BROKER_API_CONTENT_TYPE_TEXT_STD.getValue() == itemViewType) {
         if (!(view instanceof SimpleNotificationItemView)) {
            SimpleNotificationItemView simpleNotificationItemView = new SimpleNotificationItemView(parent.getContext());
            view = simpleNotificationItemView;
            NotiListItemStandardTextBinding binding = NotiListItemStandardTextBinding.inflate(LayoutInflater.from(view.getContext()), simpleNotificationItemView);
            NotiHeaderBinding header = binding.notiHeader;
            simpleNotificationItemView.image = header.ivIcon;
            simpleNotificationItemView.nameText = header.tvTopic;
            simpleNotificationItemView.detailText = header.tvTime;
            simpleNotificationItemView.titleText = header.tvHashtag;
            simpleNotificationItemView.bodyText = binding.tvDetail;
            simpleNotificationItemView.imageView = header.ivRemove;
            LikePanelBinding likePanel = binding.dynamicButton;
            simpleNotificationItemView.footerLayout = likePanel.likePanel;
            simpleNotificationItemView.footerView = likePanel.viewLine1;
            // The like panel becomes the row's button holder, built from the panel binding and the
            // row view.
            simpleNotificationItemView.button = new StockScreenerRowHolder(likePanel, view);
            // skipTint is set on the header icon so the icon image is shown without tinting.
            simpleNotificationItemView.image.skipTint = true;
         }
         // Reached for both a new and a reused row; the cast to NotificationItemView holds because
         // this branch only returns SimpleNotificationItemView rows.
         NotificationItemView notificationItemView = (NotificationItemView) view;
         notificationItemView.setButtonListener(this);
         notificationItemView.setViewData(item);
         return view;
      }


      if (ViewType.BROKER_API_CONTENT_TYPE_IMAGE_STD.getValue() == itemViewType) {
         if (!(view instanceof BrokerNotificationItemView)) {
            BrokerNotificationItemView brokerNotificationItemView = new BrokerNotificationItemView(parent.getContext());
            view = brokerNotificationItemView;
            NotiListItemStandardImageBinding binding = NotiListItemStandardImageBinding.inflate(LayoutInflater.from(view.getContext()), brokerNotificationItemView);
            NotiHeaderBinding header = binding.notiHeader;
            brokerNotificationItemView.iconImage = header.ivIcon;
            brokerNotificationItemView.itemNameText = header.tvTopic;
            brokerNotificationItemView.timeText = header.tvTime;
            brokerNotificationItemView.hashtagText = header.tvHashtag;
            brokerNotificationItemView.alertText = binding.tvDetail;
            brokerNotificationItemView.thumbnail = binding.img;
            brokerNotificationItemView.imageView = header.ivRemove;
            LikePanelBinding likePanel = binding.dynamicButton;
            brokerNotificationItemView.footerLayout = likePanel.likePanel;
            brokerNotificationItemView.footerView = likePanel.viewLine1;
            brokerNotificationItemView.button = new StockScreenerRowHolder(likePanel, view);
            brokerNotificationItemView.iconImage.skipTint = true;
         }
         NotificationItemView notificationItemView = (NotificationItemView) view;
         notificationItemView.setButtonListener(this);
         notificationItemView.setViewData(item);
         return view;
      }
      if (ViewType.BROKER_API_CONTENT_TYPE_TEXT_IMAGE_STD.getValue() == itemViewType) {
         if (!(view instanceof ExtendedNotificationItemView)) {
            ExtendedNotificationItemView extendedNotificationItemView = new ExtendedNotificationItemView(parent.getContext());
            view = extendedNotificationItemView;
            NotiListItemStandardTextImageBinding binding = NotiListItemStandardTextImageBinding.inflate(LayoutInflater.from(view.getContext()), extendedNotificationItemView);
            NotiHeaderBinding header = binding.notiHeader;
            extendedNotificationItemView.image = header.ivIcon;
            extendedNotificationItemView.itemNameText = header.tvTopic;
            extendedNotificationItemView.detailText = header.tvTime;
            extendedNotificationItemView.typeText = header.tvHashtag;
            extendedNotificationItemView.bodyText = binding.tvDetail;
            extendedNotificationItemView.summaryText = binding.tvExtraDetail;
            extendedNotificationItemView.thumbnail = binding.img;
            extendedNotificationItemView.sourceText = binding.tvExtraSource;
            extendedNotificationItemView.imageView = header.ivRemove;
            LikePanelBinding likePanel = binding.dynamicButton;
            extendedNotificationItemView.footerLayout = likePanel.likePanel;
            extendedNotificationItemView.footerView = likePanel.viewLine1;
            extendedNotificationItemView.button = new StockScreenerRowHolder(likePanel, view);
            extendedNotificationItemView.image.skipTint = true;
         }
         NotificationItemView notificationItemView = (NotificationItemView) view;
         notificationItemView.setButtonListener(this);
         notificationItemView.setViewData(item);
         return view;
      }
      // Same header rendering as the marker and date rows, used when no branch above handles the
      // type.
      if (!(view instanceof NotiHeaderView)) {
         view = new NotiHeaderView(parent.getContext());
      }
      TextView headerText = ((NotiHeaderView) view).headerText;
      String headerDate;
      try {
         headerDate = DateFormats.displayDateFormat.format(DateFormats.dateFormat.parse(item.note));
      } catch (ParseException e) {
         headerDate = item.note;
      }
      headerText.setText(headerDate);
      return view;
   }

   /**
    * Row layout kinds. Each value equals its ordinal (0 to 30), so getViewTypeCount can use
    * values().length. A new value must take the next number, and getView needs a branch for it.
    */
   public enum ViewType {

      UNREAD_LINE(0),
      DATE(1),
      NOTI_CONTENT(2),
      SENSE_CONTENT_STOCK_CALENDAR(3),
      SENSE_CONTENT_SET_NEWS(4),
      SENSE_CONTENT_TURNOVER_LIST(5),
      SENSE_CONTENT_MOST_ACTIVE_VALUE(6),
      SENSE_CONTENT_MOST_ACTIVE_VOLUME(7),
      SENSE_CONTENT_TOP_GAINER(8),
      SENSE_CONTENT_TOP_LOSER(9),
      SENSE_CONTENT_TOP_SWING(10),
      SENSE_CONTENT_EXPIRED_ALERT(11),
      SENSE_CONTENT_RECOMMENDED_STOCK(12),
      SENSE_CONTENT_BROKER_RESEARCH(13),
      SENSE_CONTENT_BREAK_52_WEEKS_HIGH(14),
      SENSE_CONTENT_BREAK_52_WEEKS_LOW(15),
      SENSE_CONTENT_BREAK_5_DAYS_AVG_VOLUME(16),
      SENSE_CONTENT_BIG_LOT(17),
      SENSE_GREETING(18),
      SENSE_CONTENT_BROKER_STOCK_ANNOUNCEMENT(19),
      SENSE_CONTENT_BROKER_STOCK_IMAGE(20),
      SENSE_CONTENT_DEFAULT(21),
      SENSE_CONTENT_MONEY_CHANNEL(22),
      SENSE_CONTENT_IAA(23),
      SENSE_CONTENT_SENSE_TYPE_TEXT_STD(24),
      SENSE_CONTENT_SENSE_TYPE_IMAGE_STD(25),
      SENSE_CONTENT_SENSE_TYPE_TEXT_IMAGE_STD(26),
      SENSE_FEEDBACK_RATING_FACE(27),
      BROKER_API_CONTENT_TYPE_TEXT_STD(28),
      BROKER_API_CONTENT_TYPE_IMAGE_STD(29),
      BROKER_API_CONTENT_TYPE_TEXT_IMAGE_STD(30);

      /**
       * defined type value
       */
      private int value;

      /**
       * Constructor to assign enum value
       */
      ViewType(int value) {
         this.value = value;
      }

      /**
       * Return type value
       */
      public int getValue() {
         return this.value;
      }
   }

   /**
    * Click handler for plain notification text. Price, volume, order and news items open the buy
    * screen through an app link; announcements with an order id load the broker news page into the
    * fragment's detail web view; dca items open the DCA order screen. Other types do nothing.
    */
   public final class ContentActionListener implements View.OnClickListener {
      public final int position;

      public ContentActionListener(int position) {
         this.position = position;
      }

      public final void onClick(View view) {
         final NotificationCenterController controller = NotificationListAdapter.this.host;
         final int position = this.position;
         // The item is read from displayItems at click time; if the list was regrouped since
         // binding, this may be a different item than the one shown when the row was bound.
         Notification2 noti = (Notification2) NotificationListAdapter.this.displayItems.get(position);
         Notification2.Type2 type = noti.type;
         if (type == Notification2.Type2.price || type == Notification2.Type2.volume || type == Notification2.Type2.order || type == Notification2.Type2.news) {
            AppLink fromNotification = AppLink.fromNotification(noti, AppLink.AppScreen.buy);
            ((MainActivity) controller.fragment.getActivity()).handleIntent(fromNotification);
         } else if (type == Notification2.Type2.announcement) {
            NotificationFragment
                    notificationFragment = controller.fragment;
            String str = noti.orderId;
            // An announcement with a null or empty order id opens nothing, since the page address
            // needs it.
            if (str != null && !"".equals(str)) {
               // The detail layout's tag must be a WebViewHolder; zoom and JavaScript are enabled
               // before the page is requested.
               WebViewHolder tag = (WebViewHolder) notificationFragment.notiDetailLayout.getTag();
               tag.webView.getSettings().setBuiltInZoomControls(true);
               tag.webView.getSettings().setSupportZoom(true);
               tag.webView.getSettings().setJavaScriptEnabled(true);
               Fragment fragment = tag.fragment;
               Context context = fragment.getActivity();
               tag.webView.setWebViewClient(new ConfigurableWebViewClient(2));
               // The page address is the https prefix resource, the stream server host, and a
               // fixed path with the broker id, order id, order date and platform resource as
               // query parameters.
               String serverHost = Session.getInstance().streamHandler.getHost();
               StringBuilder sb = new StringBuilder();
               sb.append(context.getString(R.string.url_https));
               sb.append(serverHost);
               sb.append("/S08_BrokerAdminNewsDisplay.jsp?txtBrokerId=");
               sb.append(Session.getInstance().connection.brokerId);
               sb.append("&oid=");
               sb.append(noti.orderId);
               sb.append("&dt=");
               sb.append(noti.orderDate);
               sb.append("&platform=");
               sb.append(fragment.getActivity().getString(R.string.platform));
               tag.webView.loadUrl(sb.toString());
               // The loading layout is hidden right after loadUrl is called, and the web view
               // client is replaced by one that holds the WebViewHolder.
               tag.loadingLayout.setVisibility(View.GONE);
               tag.webView.setWebViewClient(new MessageWebViewClient(tag));
               // Switches the fragment to its detail tab once the page has been requested.
               notificationFragment.showTab(1);
            }
         } else if (type == Notification2.Type2.dca) {
            AppLink fromNotification2 = AppLink.fromNotification(noti, AppLink.AppScreen.dcaOrder);
            ((MainActivity) controller.fragment.getActivity()).handleIntent(fromNotification2);
         }
      }
   }

   /**
    * Read-more click handler that holds the item and its row; the row is needed to measure the
    * offset below the status bar, and no ActionItem is passed.
    */
   public final class ReadMoreListener implements View.OnClickListener {

      public final Notification2 notification;

      public final BaseRowView rowView;

      public ReadMoreListener(Notification2 noti, BaseRowView senseView) {
         this.notification = noti;
         this.rowView = senseView;
      }

      public final void onClick(View view) {
         BaseRowView adapterSenseRowView = this.rowView;
         Notification2 noti = this.notification;
         NotificationListAdapter.this.showReadMore(noti, null, adapterSenseRowView);
      }
   }

   /**
    * Buy/sell click handler for a template button; it opens the buy screen for the item's own
    * symbol, since no ActionItem is given.
    */
   public final class BuySellListener implements View.OnClickListener {
      public final Notification2 notification;

      public BuySellListener(Notification2 noti) {
         this.notification = noti;
      }

      public final void onClick(View view) {
         Notification2 noti = this.notification;
         NotificationListAdapter.this.openBuySell(noti, null);
      }
   }

   /**
    * Dismissal callback from a row; the item is reported with HIDE_FROM_SCREEN and removed from
    * the inbox.
    */
   @Override
   public final void performHideFromScreen(Notification2 notification) {
      removeItem(notification, ActionType.HIDE_FROM_SCREEN);
   }

   /**
    * Same removal path as hide, reported with the NOT_A_FAN action.
    */
   @Override
   public final void performNotAFan(Notification2 notification) {
      removeItem(notification, ActionType.NOT_A_FAN);
   }

   /**
    * Sends and queues the action, as a like does, then drops the item and regroups the list.
    */
   private void removeItem(Notification2 notification, ActionType action) {
      ActionDispatcher.getInstance().sendAction(notification, action);
      ActionDispatcher.getInstance().queueAction(notification, action);
      // Removes the first element of itemsList that equals the notification; the rows must then be
      // rebuilt because displayItems, the headers and the marker position are all derived from
      // itemsList.
      this.itemsList.remove(notification);
      groupByDate();
      // Without this call the ListView would still show the old rows while getCount already
      // reflects the new list.
      notifyDataSetChanged();
   }

   /**
    * Opens the buy/sell screen for the item, or for the ActionItem's symbol when an action is
    * given.
    */
   public final void openBuySell(Notification2 item, ActionItem action) {
      sendAction(item, action, "Buy/Sell");
      logStat(item);
      if (action != null) {
         try {
            // A clone carries the action's symbol so the item stored in the list keeps its own
            // symbol; if cloning is not supported the original item, with its own symbol, is used.
            Notification2 copy = (Notification2) item.clone();
            copy.symbol = action.getSymbol();
            item = copy;
         } catch (CloneNotSupportedException unused) {
         }
      }
      AppLink fromNotification = AppLink.fromNotification(item, AppLink.AppScreen.buy);
      // The link is flagged verified before MainActivity handles it.
      fromNotification.verified = true;
      ((MainActivity) this.host.fragment.getActivity()).handleIntent(fromNotification);
   }

   /**
    * Watch click handler. For the five stock-alert subtypes it looks up the matching market list
    * under "SET", and for recommended stock the broker favourite list, and stores the result in
    * Session.marketStatus; other categories leave marketStatus unchanged. It then navigates to the
    * main tab position with argument 1.
    */
   public final class WatchListener implements View.OnClickListener {
      public final Notification2 notification;

      public WatchListener(Notification2 noti) {
         this.notification = noti;
      }

      public final void onClick(View view) {
         final Notification2 noti = this.notification;
         NotificationListAdapter.sendAction(noti, null, "Watch");
         NotificationListAdapter.logStat(noti);
         WatchlistTabs instance = WatchlistTabs.getInstance();
         Notification2.Category category = noti.category;
         if (category == Notification2.Category.stock_alert) {
            Notification2.Subtype subtype = noti.subtype;
            if (subtype == Notification2.Subtype.top_gainer) {
               Session.getInstance().marketStatus = instance.findListing("SET", ".Top Gainer");
            } else if (subtype == Notification2.Subtype.top_loser) {
               Session.getInstance().marketStatus = instance.findListing("SET", ".Top Loser");
            } else if (subtype == Notification2.Subtype.most_active_value) {
               Session.getInstance().marketStatus = instance.findListing("SET", ".Most Active Value");
            } else if (subtype == Notification2.Subtype.most_active_volume) {
               Session.getInstance().marketStatus = instance.findListing("SET", ".Most Active Volume");
            } else if (subtype == Notification2.Subtype.top_swing) {
               Session.getInstance().marketStatus = instance.findListing("SET", ".Top Swing");
            }
         } else if (category == Notification2.Category.today_recommended_stock) {
            // Recommended-stock items point to the "Broker Favourite" list in the "Favourite"
            // group instead of a market ranking.
            Session.getInstance().marketStatus = instance.findListing("Favourite", "Broker Favourite");
         }
         ((MainActivity) NotificationListAdapter.this.host.fragment.getActivity()).navigateToDefault(Session.getInstance().searchHistory.menuConfig.mainTabPosition, 1);
      }
   }

   /**
    * Portfolio click handler: records a "Portfolio" action and symbol usage, then opens the
    * portfolio screen through an app link built from the item.
    */
   public final class PortfolioListener implements View.OnClickListener {
      public final Notification2 notification;

      public PortfolioListener(Notification2 noti) {
         this.notification = noti;
      }

      public final void onClick(View view) {
         final Notification2 noti = this.notification;
         NotificationListAdapter.sendAction(noti, null, "Portfolio");
         NotificationListAdapter.logStat(noti);
         AppLink fromNotification = AppLink.fromNotification(noti, AppLink.AppScreen.portfolio);
         ((MainActivity) NotificationListAdapter.this.host.fragment.getActivity()).handleIntent(fromNotification);
      }
   }

   /**
    * Quote click handler; it delegates to openQuote with no ActionItem, so the item's own symbol
    * is selected.
    */
   public final class QuoteListener implements View.OnClickListener {
      public final Notification2 notification;

      public QuoteListener(Notification2 noti) {
         this.notification = noti;
      }

      public final void onClick(View view) {
         Notification2 noti = this.notification;
         NotificationListAdapter.this.openQuote(noti, null);
      }
   }

   /**
    * Downloads the item's PDF with the system DownloadManager into the app's external Downloads
    * folder as news.pdf, showing a progress dialog; a receiver registered before enqueueing gets
    * the dialog, the button, the manager and the file. Like read-more, it first stores the item
    * and the row's offset in NotificationManager2.
    */
   public final class PdfDownloadListener implements View.OnClickListener {

      public final Notification2 notification;

      public final TemplateTwoItemView senseView;

      public PdfDownloadListener(Notification2 noti, TemplateTwoItemView senseView) {
         this.notification = noti;
         this.senseView = senseView;
      }

      public final void onClick(View view) {
         DownloadManager.Request request;
         final Notification2 noti = this.notification;
         NotificationListAdapter.sendAction(noti, null, "Read More..");
         NotificationListAdapter.logStat(noti);
         int offsetBelowStatusBar = NotificationListAdapter.getOffsetBelowStatusBar(this.senseView);
         NotificationManager2 instance = NotificationManager2.getInstance();
         instance.pendingNotification = noti;
         instance.badgeCount = offsetBelowStatusBar;
         final FragmentActivity activity = NotificationListAdapter.this.host.fragment.getActivity();
         String str = noti.pdfUrl;
         // The button is disabled for the duration of the request, so repeated taps do not start
         // several downloads to the same file.
         view.setEnabled(false);
         // Every download uses the same file name, so any earlier copy is deleted first and the
         // new download does not collide with it.
         final File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "news.pdf");
         if (file.exists()) {
            file.delete();
         }
         // The dialog is indeterminate and cancelable, and also cancels on an outside touch.
         final ProgressDialog show = ProgressDialog.show(activity, activity.getString(R.string.pdf_loading_titile), activity.getString(R.string.pdf_loading_context), true, true);
         show.setCanceledOnTouchOutside(true);
         // On Android versions before 13 a key listener is added to handle cancelling the dialog.
         if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            show.setOnKeyListener(new ProgressCancelListener(show));
         }
         // A null or empty pdfUrl shows an error and dismisses the dialog without calling
         // DownloadManager.
         if (str == null || str.isEmpty()) {
            ErrorDialogHelper.showErrorDialog(view, activity, "PDF file is blank!");
            show.dismiss();
            return;
         }
         // Building the request can throw, for example when the URL's scheme is not one
         // DownloadManager accepts; the user then sees an error and the dialog is dismissed.
         try {
            request = new DownloadManager.Request(Uri.parse(str));
            request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, "news.pdf");
            // Value 1 is DownloadManager's visible-and-notify-on-completion setting, so the system
            // notification stays after the download finishes.
            request.setNotificationVisibility(1);
         } catch (Exception unused) {
            ErrorDialogHelper.showErrorDialog(view, activity, "Pdf download error!");
            show.dismiss();
            return;
         }
         DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
         // The completion receiver is registered before enqueue, so the completion broadcast
         // cannot arrive before anything listens for it.
         activity.registerReceiver(new DownloadCompleteReceiver(show, view, downloadManager, file), new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"), 2);
         downloadManager.enqueue(request);
      }
   }

   /**
    * Send handler for a feedback row: it reads the score, records a feedback event, queues a LIKE
    * action and flushes it right away, marks the item liked, and redraws so the row switches to
    * its sent state.
    */
   public final class FeedbackSubmitListener implements View.OnClickListener {

      public final Notification2 notification;

      public final ScoreView scoreView;

      public FeedbackSubmitListener(Notification2 senseItem, ScoreView senseView) {
         this.notification = senseItem;
         this.scoreView = senseView;
      }

      public final void onClick(View view) {
         // The score is read from the row's seek bar at click time, so it is whatever the user
         // last set, from 0 up to the bar's maximum.
         SeekBar seekBar = (SeekBar) this.scoreView.findViewById(R.id.seekbar_score);
         ActionClient instance = ActionClient.getInstance();
         int score = seekBar.getProgress();
         Notification2 noti = this.notification;
         ApiEvent apiEvent;
         if (noti != null && noti.type == Notification2.Type2.sense) {
            // Only sense items get an event, tagged with the "sense" and "FEEDBACK" features;
            // other items record a null event.
            TrackEvent.TrackEventBuilder builder = StatBuilderFactory.fillTrackBuilder("SENSE_FEEDBACK_FACE", "NOTI_INBOX", Arrays.asList(new String[]{"sense", "FEEDBACK"}), noti);
            if (builder != null) {
               // The symbol is cleared from the event, which carries the content id and the score
               // as a string instead.
               builder.clearSymbol();
            }
            StatBuilderFactory.putIfPresent(builder, "contentId", noti.contentId);
            StatBuilderFactory.putIfPresent(builder, "score", String.valueOf(score));
            apiEvent = StatBuilderFactory.buildFromTrack(builder);
         } else {
            apiEvent = null;
         }
         instance.recordEvent(apiEvent);
         // The LIKE action is queued, then the dispatcher's pending flag is cleared, its scheduled
         // flush cancelled and flush called at once, so the feedback is sent now instead of
         // waiting for the scheduler.
         ActionDispatcher.getInstance().queueAction(noti, ActionType.LIKE);
         ActionDispatcher instance2 = ActionDispatcher.getInstance();
         instance2.flushPending = false;
         instance2.flushScheduler.cancel();
         instance2.flush();
         // Setting liked makes the next bind show the sent panel; notifyDataSetChanged triggers
         // that rebind.
         noti.liked = true;
         NotificationListAdapter.this.notifyDataSetChanged();
      }
   }
}
