package announce;

import app.announcement.AnnouncementAction;

import network.JsonCallbackListener;

/** The post-login announcement chain's view of an item request (see app.popup2.PopupPresenter). */
public final class AnnouncementLoader {
    private AnnouncementLoader() {
    }

    public interface Callback extends JsonCallbackListener {
        /** The item API's answer; null when the item names no API. */
        void handleAction(AnnouncementAction action);
    }
}
