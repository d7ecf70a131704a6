package com.brabetix.streaming.popupannouncement.tracking;

import com.brabetix.r2d2.R2d2Client;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.ClientInfoParams;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Tells the system server that the announcement popup has been seen (/popupAnnouncement/seenPopup.jsp),
 * so the same popup is not offered again. Nothing is read back from the answer.
 */
public final class PopupAnnouncementTracker {
    private final R2d2Client client;

    public PopupAnnouncementTracker(R2d2Client client) {
        this.client = client;
    }

    public void track() {
        ApiRequest request = new ClientInfoParams();
        request.url = "https://" + UserSession.getInstance().systemServer.getHost()
                + "/popupAnnouncement/seenPopup.jsp";
        request.tag = "popupAnnouncement." + System.currentTimeMillis();
        client.send(request, new Callback() {
            @Override
            public void onFailure(Request httpRequest, IOException e) {
            }

            @Override
            public void onResponse(Response response) throws IOException {
                response.body().close();
            }
        });
    }
}
