/*
 * Snapshot of an announcement chain paused while a landing page is open: the loader callback, the
 * full item list, the config and the popup callback. PopupPresenter stores it on MainActivity as
 * pendingResult.
 */
package app.popup2;

import java.util.List;

import network.JsonCallbackListener;

import app.announcement.AnnouncementConfig;

public final class PendingPopupState {
    public final JsonCallbackListener anonymousCallback;
    public final List items;
    public final AnnouncementConfig config;
    public final PopupPresenter.PopupCallback callback;

    public PendingPopupState(JsonCallbackListener anonymousCallback, List items, AnnouncementConfig config, PopupPresenter.PopupCallback callback) {
        this.anonymousCallback = anonymousCallback;
        this.items = items;
        this.config = config;
        this.callback = callback;
    }
}
