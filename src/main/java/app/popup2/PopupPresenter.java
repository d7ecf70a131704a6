/*
 * Runs the startup popup sequence on MainActivity in three stages: announcement items one at a
 * time, then a single config popup, then a sense suggestion for logged-in users. Each step either
 * calls showAnnouncements again with the rest of the list or passes control to a launched activity
 * or dialog. The Session flags announcementsHandled and announcementPopupShown record progress, so
 * later calls skip stages that are already done. A paused stage is stored on the activity as
 * pendingResult or remoteConfig, so result handling elsewhere can find it.
 */
package app.popup2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.message.RealtimeDispatcher;
import app.message.ResultHandler;

import com.google.firebase.remoteconfig.internal.AfterAnnouncementStep;
import com.google.gson.internal.c_2;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.protobuf.TwoFaRequests;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.PopupAnnouncementImageActivity;
import com.brabetix.streaming.moremenu.dca.presenter.DcaDetailCallback;
import com.brabetix.streaming.popupactivity.LandingPageActivity;
import com.brabetix.streaming.popupactivity.SenseSuggestionActivity;
import com.brabetix.streaming.storage.StoragePrefs;
import com.brabetix.streaming.util.ApiRequestFactory;

import com.brabetix.streaming.util.ApiRequest;

import java.util.List;
import java.util.Objects;

import app.account4.UserLoginInfo;
import app.dialog6.CloseButtonListener;
import app.dialog6.DialogDismissListener;
import app.dialog6.LinkClickListener;
import app.listeners2.MainEmptyCallback;
import app.notify.NotificationManager2;
import app.session2.Session;

import network.JsonCallbackListener;

import announce.AnnouncementLoader;
import app.announcement.AnnouncementAction;
import app.announcement.AnnouncementConfig;
import app.announcement.AnnouncementItem;

public final class PopupPresenter {
    public final MainActivity activity;
    /**
     * The helper of requestClient is cast to RealtimeDispatcher and used to post the request for
     * each item.
     */
    public final ResultHandler requestClient;
    public final Session settings;
    public final TwoFaRequests dataStore;

    public PopupPresenter(MainActivity activity, ResultHandler requestClient, Session settings, TwoFaRequests dataStore) {
        this.activity = activity;
        this.requestClient = requestClient;
        this.settings = settings;
        this.dataStore = dataStore;
    }

    /**
     * Returns the tail after the first element as a subList view, or null for a list of zero or
     * one element; showAnnouncements treats null as an exhausted list. Example: [a, b, c] gives
     * [b, c], and [a] gives null.
     */
    public static List dropFirst(List list) {
        return list.size() <= 1 ? null : list.subList(1, list.size());
    }

    /**
     * The callback must be a MainEmptyCallback, because the landing, config and sense branches all
     * read its activity field through a cast.
     */
    public final void showAnnouncements(final List<AnnouncementItem> announcements, final AnnouncementConfig config, final PopupCallback callback) {
        Session settings = this.settings;
        boolean isProcessed = settings.announcementsHandled;
        // Items are processed only while announcementsHandled is false. Once it is set, or the
        // list is null or empty, control falls through to the config stage.
        if (!isProcessed && (announcements != null) && !announcements.isEmpty()) {
            AnnouncementItem item = announcements.get(0);
            // Every outcome of an item comes back through this callback: text results and both
            // error kinds move on to the next item, and handleAction decides whether to open a
            // landing page.
            AnnouncementLoader.Callback callbackListener = new AnnouncementLoader.Callback() {
                @Override
                public final void onTextResult(String data) {
                    // The returned text is ignored; only the advance to the remaining items
                    // matters.
                    PopupPresenter.this.showAnnouncements(dropFirst(announcements), config, callback);
                }

                @Override
                public final void onHttpError() {
                    PopupPresenter.this.showAnnouncements(dropFirst(announcements), config, callback);
                }

                @Override
                public final void onNetworkError() {
                    PopupPresenter.this.showAnnouncements(dropFirst(announcements), config, callback);
                }

                public final void handleAction(AnnouncementAction action) {
                    // A null or disabled action just moves on to the next item without showing
                    // anything.
                    if (action == null || !action.isEnabled()) {
                        showAnnouncements(dropFirst(announcements), config, callback);
                        return;
                    }

                    // The state keeps the whole list, not its tail, and this callback object. It
                    // is stored on the activity before launching, so the handler for request code
                    // 2222 can find it.
                    PendingPopupState state = new PendingPopupState(this, announcements, config, callback);
                    MainActivity activity = ((MainEmptyCallback) callback).activity;
                    activity.pendingResult = state;
                    String baseUrl = activity.getString(R.string.url_https);
                    String streamingUrl = Session.getInstance().streamHandler.getHost();
                    // Plain concatenation with no separator added: the url_https string, then the
                    // stream host, then the item's landing path.
                    String linkUrl = baseUrl + streamingUrl + item.getLandingPath();
                    Intent intent = new Intent(activity, LandingPageActivity.class);
                    intent.putExtra("LANDING_PAGE_URL", linkUrl);
                    intent.putExtra("SHOW_CLOSE_BUTTON", action.getShowCloseButton());
                    activity.startActivityForResult(intent, 2222);
                }
            };

            // A null item is treated like an item with no API name.
            String paramName = null;
            if (item != null) {
                paramName = item.getApiName();
            }
            String paramValue = null;
            if (item != null) {
                paramValue = item.getParam();
            }

            // With an API name, the body is {"Param": value}, or {} when the param is null, and is
            // sent as a logged-in POST to that name used as the URL. Without a name,
            // handleAction(null) skips the item at once.
            if (paramName != null) {
                JsonObject reqBody = new JsonObject();
                if (paramValue != null) {
                    JsonPrimitive param = new JsonPrimitive(paramValue);
                    reqBody.add("Param", param);
                }
                String responseJson = reqBody.toString();
                ApiRequest client = ApiRequestFactory.buildLoggedInRequest();
                client.url = paramName;
                client.setBody(responseJson);
                RealtimeDispatcher requestHelper = (RealtimeDispatcher) requestClient.helper;
                DcaDetailCallback requestCallback = new DcaDetailCallback(activity, callbackListener, callbackListener);
                requestHelper.postAsync(client, requestCallback);
            } else {
                callbackListener.handleAction(null);
            }
            // Returning here keeps the config and sense stages from running until the item list is
            // used up.
            return;
        }

        if (config != null) {
            // Set before showing anything, so later calls skip the item stage.
            settings.announcementsHandled = true;
            // announcementPopupShown limits the config popup to one showing; if it was already
            // shown, the call with a null list and config below goes straight to the
            // sense-suggestion stage.
            if (!settings.announcementPopupShown) {
                settings.announcementPopupShown = true;
                // The step is stored on the activity before any branch runs, so it is in place
                // when the dialog is dismissed or when the final branch calls proceed() directly.
                AfterAnnouncementStep remoteConfig = new AfterAnnouncementStep(this, callback);
                MainActivity activity = ((MainEmptyCallback) callback).activity;
                activity.remoteConfig = remoteConfig;

                // The image takes priority over the message. With neither, remoteConfig.proceed() is
                // called without showing anything.
                if (config.getImageUrl() != null) {
                    Intent intent = new Intent(activity, PopupAnnouncementImageActivity.class);
                    intent.putExtra("IMAGE_URL_EXTRA", config.getImageUrl());
                    intent.putExtra("IMAGE_LINK_EXTRA", config.getLink());
                    // The link extra is passed even when it is null; the image activity's result
                    // comes back under request code 3333.
                    activity.startActivityForResult(intent, 3333);
                } else if (config.getMessage() != null) {
                    ResultHandler resultHandler = activity.serviceLocator;
                    String announcementText = config.getMessage();
                    String linkUrl = config.getLink();
                    AfterAnnouncementStep feature = activity.remoteConfig;
                    Objects.requireNonNull(feature);
                    c_2 listener = new c_2(feature, 3);

                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                    dialogBuilder.setTitle("Announcement");
                    dialogBuilder.setMessage(announcementText);
                    dialogBuilder.setCancelable(false);
                    // The dialog can't be cancelled, so its buttons are the only way out;
                    // AlertDialog dismisses itself after a button click, which fires this dismiss
                    // listener either way.
                    dialogBuilder.setOnDismissListener(new DialogDismissListener(resultHandler, listener));
                    dialogBuilder.setNegativeButton("Close", new CloseButtonListener());
                    if (linkUrl != null) {
                        // Read More appears only when the config has a link.
                        dialogBuilder.setPositiveButton("Read More", new LinkClickListener(linkUrl, activity));
                    }

                    dialogBuilder.show();
                } else {
                    activity.remoteConfig.proceed();
                }
            } else {
                showAnnouncements(null, null, callback);
            }
            return;
        }

        // With no config, the chain reaches the sense suggestion, which logged-out users skip
        // entirely.
        settings.announcementsHandled = true;
        MainActivity activity = ((MainEmptyCallback) callback).activity;
        NotificationManager2.getInstance();
        boolean isLoggedIn = NotificationManager2.isLoggedIn();
        if (isLoggedIn) {
            Context app = activity.getApplication();
            UserLoginInfo loginInfo = activity.session.connection;
            String username = loginInfo.username;
            String brokerId = loginInfo.brokerId;
            StringBuilder sb = new StringBuilder("SENSE_SUGGESTION_SHOWN_");
            sb.append(brokerId);
            sb.append("_");
            sb.append(username);
            // The flag is kept per broker and user. The raw key is
            // SENSE_SUGGESTION_SHOWN_<brokerId>_<username>, for example
            // SENSE_SUGGESTION_SHOWN_7_u1, which toPrefKey maps to the name used for both the
            // preferences file and the boolean key.
            String key = StoragePrefs.toPrefKey(sb.toString());
            SharedPreferences prefs = app.getSharedPreferences(key, Context.MODE_PRIVATE);
            // Defaults to false when the key is absent, so a new broker and user pair is offered
            // the suggestion.
            boolean isShown = prefs.getBoolean(key, false);
            if (!isShown) {
                // The login state is checked again before getEnableSense is read. If sense is
                // enabled the suggestion is skipped; otherwise SenseSuggestionActivity opens under
                // request code 1111.
                boolean isSenseOpened = false;
                NotificationManager2.getInstance();
                try {
                    if (NotificationManager2.isLoggedIn()) {
                        isSenseOpened = Session.getInstance().dataCache.getEnableSense();
                    }
                } catch (Exception e) {
                    // a failed lookup counts as not opened
                }
                if (!isSenseOpened) {
                    Intent intent = new Intent(activity, SenseSuggestionActivity.class);
                    activity.startActivityForResult(intent, 1111);
                }
            }
        }
    }

    /**
     * A marker type over JsonCallbackListener with no methods of its own.
     */
    public interface PopupCallback extends JsonCallbackListener {}
    public interface PopupTag {}
}
