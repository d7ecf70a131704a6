/*
 * Reacts to the two answers of a disclaimer dialog shown for a ScreenerDetailFragment. Agreeing
 * does nothing; disagreeing sets the mobile notification setting to true and posts it through the
 * fragment's realtime dispatcher. Whichever way the request ends, the follow-up is posted to the
 * fragment's handler, so it runs on that handler's thread and not on the HTTP callback thread.
 */
package app.ui;

import app.analytics.AlertSettings;
import app.dialog3.DisclaimerDialog;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.message.RealtimeDispatcher;
import app.session2.Session;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ClientInfoParams;
import java.io.IOException;

public final class OrderRefreshCallback implements DisclaimerDialog.DisclaimerListener {
    /**
     * Fragment that supplies the dispatcher for the request and the handler for the follow-up.
     */
    public final ScreenerDetailFragment owner;

    public OrderRefreshCallback(ScreenerDetailFragment owner) {
        this.owner = owner;
    }

    @Override public final void onAgree() {
    }

    @Override
    public final void onDisagree() {
        // The cached setting object is changed in place before the request is built from it.
        AlertSettings settings = Session.getInstance().dataCache.getNotificationMobileSetting();
        settings.setNotification(Boolean.TRUE);
        ClientInfoParams request = ApiRequestFactory.buildNotificationSettingRequest(settings);
        ((RealtimeDispatcher) owner.resultHandler.helper).postAsync(request, new HttpCallback() {
            @Override
            public final void onFailure(HttpCall call, IOException exception) {
                // A failed request hands the changed settings to DispatchRunnable2, kind 0.
                owner.handler.post(new DispatchRunnable2(0, OrderRefreshCallback.this, settings));
            }

            @Override
            public final void onResponse(HttpCall call, HttpResponse response) {
                // Any response, whatever its status, goes to CallbackRunnable, kind 0.
                owner.handler.post(new CallbackRunnable(OrderRefreshCallback.this, 0));
            }
        });
    }

}
