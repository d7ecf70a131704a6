/*
 * JSON callback that takes a parsed AnnouncementResponse and passes its items and config, together
 * with the view callback, to PopupPresenter.showAnnouncements, which starts the item-by-item
 * announcement chain.
 */
package app.popup2;

import com.brabetix.streaming.MainActivity;

import java.util.List;

import app.listeners2.MainEmptyCallback;

import network.JsonCallback;

import app.announcement.AnnouncementConfig;
import app.announcement.AnnouncementItem;
import app.announcement.AnnouncementResponse;

public final class AnnouncementObserver extends JsonCallback {
    public final PopupPresenter popupHandler;
    public final MainEmptyCallback view;

    public AnnouncementObserver(PopupPresenter popupHandler, MainActivity mainActivity, MainEmptyCallback callback, MainEmptyCallback view) {
        // The superclass gets the class to parse the response into and a separate callback;
        // onSuccess casts its argument to AnnouncementResponse on that basis.
        super(mainActivity, AnnouncementResponse.class, callback);
        this.popupHandler = popupHandler;
        this.view = view;
    }

    @Override
    public final void onSuccess(Object obj) {
        AnnouncementResponse response = (AnnouncementResponse) obj;
        List<AnnouncementItem> announcements = response.getItems();
        AnnouncementConfig config = response.getConfig();
        popupHandler.showAnnouncements(announcements, config, view);
    }
}
