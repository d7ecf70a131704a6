package com.brabetix.streaming;

import java.util.ArrayList;

/**
 * Queue of the login screen's notices: force update, announcement, logout message and what's
 * new. showNext shows the next pending one; each dialog that closes calls showNext again. When
 * none is left the listener resumes a customized login.
 */
public final class UpdateDialogs {

    public interface Listener {
        void showAnnouncement(String content, String forceUpdateAction);

        void showAnnouncementDialog(String content);

        void showWhatsNew(ArrayList<String> content);

        void showErrorDialog(String content);

        void resumeCustomizedLogin();
    }

    private final Listener listener;
    public String forceUpdateMessage;
    public String forceUpdateType;
    public String announcement;
    public String logoutMessage;
    public ArrayList<String> whatsNew;

    public UpdateDialogs(Listener listener) {
        this.listener = listener;
    }

    public final void showNext() {
        // A force update blocks the screen: it stays and nothing after it is shown.
        if (forceUpdateMessage != null && forceUpdateMessage.length() > 0) {
            listener.showAnnouncement(forceUpdateMessage, forceUpdateType);
            return;
        }
        if (announcement != null) {
            String content = announcement;
            announcement = null;
            listener.showAnnouncementDialog(content);
            return;
        }
        if (logoutMessage != null) {
            String content = logoutMessage;
            logoutMessage = null;
            listener.showErrorDialog(content);
            return;
        }
        if (whatsNew != null && !whatsNew.isEmpty()) {
            ArrayList<String> content = whatsNew;
            whatsNew = null;
            listener.showWhatsNew(content);
            return;
        }
        listener.resumeCustomizedLogin();
    }
}
