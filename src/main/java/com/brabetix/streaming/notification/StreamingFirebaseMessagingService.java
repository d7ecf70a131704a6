/*
 * Turns each push data payload into a Notification2 and records it in the unread and full
 * histories held as static fields of NotificationManager2. The first valid message also creates
 * those histories and, with a login, starts a pull through NotificationPuller. A blocking
 * foreground check on the background executor then picks the path: an active, logged-in app passes
 * the message to every registered NotificationReceiver listener and may play a sound. An inactive
 * app posts a system notification, whose tap and action intents lead to
 * NotificationLandingActivity. The counter in NotificationIds gives each posted notification an
 * id, which also serves as its PendingIntent request code.
 */
package com.brabetix.streaming.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.protobuf.TwoFaRequests;
import com.brabetix.streaming.R;
import com.brabetix.streaming.notification.data.NotificationPuller;
import com.brabetix.streaming.notification.data.Notification2;
import com.brabetix.streaming.util.AppConfig;
import com.brabetix.streaming.util.BackgroundExecutor;

import androidx.core.app.NotificationCompat;

import notification.NotificationIds;
import notification.NotificationManager2;
import notification2.NotificationReceiver;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class StreamingFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {

        remoteMessage.getFrom();

        // Check if message contains a data payload.
        Map<String, String> data = remoteMessage.getData();
        // A message with an empty data map does nothing.
        if (data.size() > 0) {
            data.toString();

            Notification2 notification = new Notification2();
            notification.alert = data.get("alert");
            notification.time = data.get("time");
            notification.setType(data.get("type"));
            notification.brokerId = data.get("brokerId");
            notification.userRef = data.get("userref");

            notification.price = data.get("price");
            notification.symbol = data.get("symbol");
            notification.orderId = data.get("oid");
            notification.orderDate = data.get("dt");
            String order = data.get("order");
            String equityStr = data.get("equity");
            boolean equity;
            try {
                // A missing equity value counts as true; any other text is true only when it
                // equals "true" ignoring case, so "TRUE" gives true and "yes" gives false.
                equity = equityStr != null ? Boolean.parseBoolean(equityStr) : true;
            } catch (Exception e) {
                equity = true;
            }
            notification.equity = equity;
            String account = data.get("account");

            String senseType = data.get("sense_type");
            if (senseType != null) {
                // The type is trimmed and lower-cased before the enum lookup, so " NEWS " would
                // look up the constant "news".
                senseType = senseType.toLowerCase().trim();
            }
            notification.senseType = senseType;
            try {
                // valueOf throws for a null name or one with no matching constant, and both cases
                // fall back to the error category.
                notification.category = Notification2.Category.valueOf(senseType);
            } catch (Exception e) {
                notification.category = Notification2.Category.error;
            }
            notification.hashtag = data.get("hashtag");
            notification.contentId = data.get("content_id");
            String newsTitle = data.get("newsTitle");

            String date = data.get("news_timestamp");
            notification.detail = data.get("detail");
            String senseSubtype = data.get("sense_subtype");
            if (senseSubtype != null) {
                senseSubtype = senseSubtype.toLowerCase().trim();
            }
            notification.senseSubtypeName = senseSubtype;
            try {
                // Same fallback as the category: a missing or unknown subtype becomes
                // Subtype.error.
                notification.subtype = Notification2.Subtype.valueOf(senseSubtype);
            } catch (Exception e) {
                notification.subtype = Notification2.Subtype.error;
            }
            notification.pdfUrl = data.get("url_pdf");
            notification.imageUrl = data.get("url_img");
            notification.imageUrlServer = data.get("url_img_server");
            notification.iconName = data.get("icon_name");
            notification.iconUrl = data.get("url_icon");
            notification.iconUrlServer = data.get("url_icon_server");

            notification.displayType = data.get("display_type");
            notification.urlLink = data.get("url_link");
            notification.recommendBuy = data.get("recommend_buy");
            notification.recommendSell = data.get("recommend_sell");
            notification.recommendHold = data.get("recommend_hold");
            // Only the text "true", in any case, turns the source on; a missing key leaves it off.
            notification.showSource = "true".equalsIgnoreCase(data.get("is_show_source"));
            notification.contentSource = data.get("content_source");
            notification.mainNotiType = data.get("main_noti_type");
            notification.actions = Notification2.parseActions(data.get("actions"));

            // Invalid notifications are neither stored nor shown.
            if (notification.isValid()) {
                Context applicationContext = getApplicationContext();
                NotificationManager2 manager = NotificationManager2.getInstance();
                // The first message in a process creates both histories and, when logged in, starts
                // a pull of the stored list. pullNotifications throws if there is no login session.
                if (NotificationManager2.allNotifications == null) {
                    NotificationManager2.unread = new ArrayDeque<>();
                    NotificationManager2.allNotifications = new ArrayList<>();
                    if (NotificationManager2.isLoggedIn()) {
                        // The manager itself receives the pull result as the callback. The pull
                        // starts before the current message is added below.
                        NotificationPuller.pullNotifications(applicationContext, manager);
                    }
                }

                // Both histories keep at most 50 entries, dropping the oldest one
                if (!notification.read) {
                    // Notifications already marked read go only into the full list. The deque's
                    // iterator starts at its head, the oldest entry, so a 51st unread entry evicts
                    // the first one added.
                    if (NotificationManager2.unread.size() == 50) {
                        NotificationManager2.unread.remove(
                                NotificationManager2.unread.iterator().next());
                    }
                    NotificationManager2.unread.add(notification);
                }
                if (NotificationManager2.allNotifications.size() == 50) {
                    // Index 0 holds the oldest entry, because new entries are appended at the end.
                    NotificationManager2.allNotifications.remove(0);
                }
                NotificationManager2.allNotifications.add(notification);

                boolean isActive = false;
                try {
                    BackgroundExecutor.ensureInitialized();
                    // The caller waits here for the task's Boolean result. If the wait is
                    // interrupted or the task fails, isActive stays false, so the message is
                    // posted as a system notification instead.
                    isActive = (Boolean) BackgroundExecutor.executor.submit(
                            new com.google.firebase.installations.ForegroundCheck(this, 1)).get();
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                }
                if (isActive) {
                    // An active app with no login stores the message but shows nothing.
                    if (NotificationManager2.isLoggedIn()) {
                        NotificationManager2.getInstance().lastRequestTime = System.currentTimeMillis();

                        for (NotificationReceiver.NotificationListener listener : NotificationReceiver.listeners) {
                            listener.showNotification(notification);
                        }
                        if (TwoFaRequests.notificationSound) {
                            try {
                                Uri notification2 = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                // Plays the device's default notification tone with notification
                                // usage. Any failure while getting or playing it, such as a null
                                // Ringtone, is caught, and delivery to the listeners has already
                                // happened.
                                Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification2);
                                AudioAttributes.Builder audioAttributesBuilder = new AudioAttributes.Builder();
                                audioAttributesBuilder.setUsage(AudioAttributes.USAGE_NOTIFICATION);
                                final AudioAttributes audioAttributes = audioAttributesBuilder.build();
                                r.setAudioAttributes(audioAttributes);
                                r.play();
                            } catch (final Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } else {
                    // The channel is created on each call; Android keeps an existing channel with
                    // the same id instead of adding a second one.
                    NotificationChannel channel = new NotificationChannel("GeneralChanel", "General notifications", NotificationManager.IMPORTANCE_DEFAULT);
                    NotificationManager notificationManager = getSystemService(NotificationManager.class);
                    notificationManager.createNotificationChannel(channel);

                    NotificationManager notiManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    String contentText = notification.alert;
                    // A fresh id per message keeps each notification and its PendingIntent
                    // separate. PendingIntents whose intents differ only in extras are matched by
                    // request code, so reusing one would let FLAG_UPDATE_CURRENT overwrite an
                    // earlier notification's message.
                    int nextNotiId = NotificationIds.idCounter.incrementAndGet();
                    Intent intent = new Intent(this, NotificationLandingActivity.class);
                    intent.putExtra("NotificationID", nextNotiId);
                    intent.putExtra("NotiMessage", notification);

                    int intentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // Android 12 and later require an explicit mutability flag. On those
                        // versions the flag is replaced rather than combined, so
                        // FLAG_UPDATE_CURRENT is not set there.
                        intentFlag = PendingIntent.FLAG_MUTABLE;
                    }

                    PendingIntent appIntent = PendingIntent.getActivity(this, nextNotiId, intent, intentFlag);
                    int smsNotificationId = nextNotiId;

                    // Lights and vibration are always requested, and sound is added only when
                    // TwoFaRequests.notificationSound is set.
                    int defaults = Notification.DEFAULT_LIGHTS;
                    if (TwoFaRequests.notificationSound) {
                        defaults = defaults | Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
                    } else {
                        defaults = defaults | Notification.DEFAULT_VIBRATE;
                    }

                    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "GeneralChanel");

                    // ledARGB to control RGB
                    // The LED blinks 300 ms on and 6000 ms off (setLights also raises FLAG_SHOW_LIGHTS).
                    builder.setLights(Color.BLUE, 300, 6000);

                    builder.setTicker(contentText);
                    builder.setDefaults(defaults);
                    builder.setAutoCancel(true);
                    builder.setSmallIcon(R.drawable.icon_noti);
                    // maximum priority
                    builder.setPriority(2);
                    builder.setContentTitle(getString(R.string.app_name));
                    // The big text style shows the whole alert when expanded, and setContentText
                    // gives the one-line collapsed form.
                    NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                    bigTextStyle.bigText(contentText);
                    builder.setStyle(bigTextStyle);
                    builder.setContentText(contentText);

                    if (notification.isPriceOrVolume()) {
                        // The second action carries the posted notification id. Its request
                        // code is -smsNotificationId, which differs from the Buy intent's, so the
                        // two PendingIntents stay distinct even though their intents differ only
                        // in extras.
                        int lastNotiId = smsNotificationId;
                        Intent intent1 = new Intent(this, NotificationLandingActivity.class);
                        intent1.putExtra("NotificationID", lastNotiId);
                        intent1.putExtra("NotiMessage", notification);
                        intent1.putExtra("isSellOrShort", true);
                        PendingIntent appIntent2 = PendingIntent.getActivity(this, -smsNotificationId, intent1, intentFlag);
                        // The first action reuses the tap intent. The second action's intent sets
                        // isSellOrShort, which the landing activity copies into
                        // NotificationManager2.loading. Equity messages label the actions Buy and
                        // Sell, others Long and Short.
                        if (notification.equity) {
                            builder.addAction(R.drawable.ic_noti_buy_out_app, getString(R.string.bs_side_buy), appIntent);
                            builder.addAction(R.drawable.ic_noti_sell_out_app, getString(R.string.bs_side_sell), appIntent2);
                        } else {
                            builder.addAction(R.drawable.ic_noti_buy_out_app, getString(R.string.bs_side_long), appIntent);
                            builder.addAction(R.drawable.ic_noti_sell_out_app, getString(R.string.bs_side_short), appIntent2);
                        }

                    }
                    builder.setContentIntent(appIntent);
                    // The landing activity cancels by the NotificationID extra, which is this same
                    // id; auto-cancel also clears the notification when its body is tapped.
                    notiManager.notify(smsNotificationId, builder.build());
                }
            }

        }
    }

}
