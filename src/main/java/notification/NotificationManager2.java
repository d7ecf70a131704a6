/*
 * Keeps pulled notifications and their unread subset in static collections shared by every
 * instance, and tells NotificationReceiver's listeners when either changes. A pull result rebuilds
 * both collections. markAllRead empties the unread deque, flags every notification read and stamps
 * lastReadTime; pullNotifications then posts a read-mode request once per new stamp.
 * getUnreadCount rebuilds the deque from the read flags when the deque holds more entries than the
 * full list.
 */
package notification;

import androidx.fragment.app.FragmentActivity;

import com.brabetix.streaming.util.ApiRequest;

import app.analytics.AppSettings;
import app.common.ViewPagerInsetsListener;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.session2.Session;

import com.brabetix.streaming.R;
import com.brabetix.streaming.notification.data.Notification2;
import com.brabetix.streaming.notification.data.NotificationList;
import com.brabetix.streaming.notification.data.NotificationPuller;
import com.brabetix.streaming.util.AccountRequests;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ClientInfoParams;

import notification2.NotificationReceiver;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Locale;

/** Tracks pulled notifications and their unread state. */
public final class NotificationManager2 implements NotificationPuller.PullCallback {

  @Override
  public void onSuccess(NotificationList result) {
    allNotifications = new ArrayList<>();
    if (result.items != null) {
      allNotifications.addAll(result.items);
    }
    unread.clear();
    if (result.unread != null) {
      // Unread items are also appended to the full list, so allNotifications holds both groups
      // while unread holds only the second.
      allNotifications.addAll(result.unread);
      for (Notification2 item : result.unread) {
        unread.add(item);
      }
    }
    // Notify listeners to refresh
    for (NotificationReceiver.NotificationListener listener : NotificationReceiver.listeners) {
      listener.onNotificationsChanged();
    }
    allNotifications.toString();
    unread.toString();
  }

  @Override
  public void onError() {
  }

  static {
    new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
  }

  public long lastRequestTime;
  public long lastReadTime;
  public static ArrayList<Notification2> allNotifications = new ArrayList<>();
  public static ArrayDeque unread = new ArrayDeque();
  public static com.brabetix.streaming.notification.data.Notification2 latestNotification;
  public static boolean loading;

  /**
   * True when the cached settings allow any of the three notification features; false when no
   * settings are cached.
   */
  public static boolean isLoggedIn() {
    AppSettings dataCache = Session.getInstance().dataCache;
    if (dataCache == null) return false;
    return dataCache.getCanUseNotification()
        || dataCache.getEnableSense()
        || dataCache.getBrokerEnableNotificationApi();
  }

  public static NotificationManager2 instance;

  /**
   * The static collections are replaced only on the first call, so anything stored in them before
   * that call is dropped.
   */
  public static NotificationManager2 getInstance() {
    if (instance == null) {
      NotificationManager2 manager = new NotificationManager2();
      manager.lastRequestTime = 0L;
      manager.lastReadTime = 0L;
      unread = new ArrayDeque();
      allNotifications = new ArrayList<>();
      instance = manager;
    }
    return instance;
  }

  public static int getUnreadCount() {
    // For example, 5 unread entries against 3 notifications trigger a rebuild that keeps only
    // notifications whose read flag is false; when unread is no larger, its size is returned as
    // is.
    if (unread.size() > allNotifications.size()) {
      unread.clear();
      for (Notification2 n : allNotifications) {
        if (!n.read) {
          unread.add(n);
        }
      }
    }
    return unread.size();
  }

  public final void pullNotifications(FragmentActivity fragment) {
    // Runs only after markAllRead has stamped a newer time: after a read at 1000 ms with
    // lastRequestTime 0, a request is posted and lastRequestTime becomes 1000, so a second call
    // posts nothing until the next markAllRead.
    if (lastReadTime > lastRequestTime) {
      ResultHandler handler = ResultHandler.instance;
      AccountRequests accountRequests = ApiRequestFactory.tradingSessionHelper;
      RealtimeDispatcher realtimeDispatcher = (RealtimeDispatcher) ResultHandler.instance.helper;
      // Throws before the request is built and before lastRequestTime changes, so a later call
      // tries again.
      if (realtimeDispatcher.clientHolder.firmware == null) {
        throw new IllegalStateException(fragment.getString(R.string.warning_please_login));
      }
      ApiRequest request = new ClientInfoParams();
      String url =
          fragment.getString(R.string.url_https)
              + Session.getInstance().streamHandler.getHost()
              + fragment.getString(R.string.url_pullNoti);

      // Add parameters
      String modeKey = fragment.getString(R.string.paramName_mode);
      String modeValue = fragment.getString(R.string.param_pullNoti_read);
      request.params.put(modeKey, modeValue);

      request.url = url;
      String requestId = com.google.firebase.UniqueTag.of(new StringBuilder("noti."));
      request.tag = requestId;

      realtimeDispatcher = (RealtimeDispatcher) handler.helper;
      ViewPagerInsetsListener insetsListener = new ViewPagerInsetsListener();
      insetsListener.insetsRect = handler;
      insetsListener.viewPager = requestId;
      realtimeDispatcher.postAsync(request, insetsListener);
      // Recorded right after posting, without waiting for the outcome.
      lastRequestTime = lastReadTime;
    }
  }

  public final void markAllRead() {
    // With nothing unread, no timestamp is taken and no listener is called.
    if (unread.isEmpty()) {
      return;
    }
    unread.clear();
    lastReadTime = System.currentTimeMillis();
    for (NotificationReceiver.NotificationListener listener : NotificationReceiver.listeners) {
      listener.onAllRead();
    }
    // Read flags are set after the listeners run, so during onAllRead the deque is already empty
    // but flags may still be false.
    for (Notification2 n : allNotifications) {
      n.read = true;
    }
  }
}
