/*
 * Fetches the stored notification list over HTTPS through the realtime dispatcher and reports the
 * outcome to a PullCallback. Results are posted to the main looper, and failures or unsuccessful
 * statuses retry by calling the method again. The static retryCount is shared by every call and
 * goes back to zero only on a successful response.
 */
package com.brabetix.streaming.notification.data;

import app.ui.DispatchRunnable2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.RequestOutcomeTask;

import app.message.ResultHandler;
import app.message.RealtimeDispatcher;

import com.brabetix.streaming.R;
import com.brabetix.streaming.util.AccountRequests;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ClientInfoParams;

import com.brabetix.streaming.util.ApiRequest;

import java.io.IOException;

import app.session2.Session;

import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;

public final class NotificationPuller {

    public interface PullCallback {
        void onSuccess(NotificationList notificationList);

        void onError();
    }

    /**
     * It is never reset on an error, so once three retries are spent, a later pull reports its
     * first failure without retrying until some response succeeds.
     */
    public static int retryCount;

    public static void pullNotifications(final Context context, final PullCallback listener) {
        ResultHandler handler = ResultHandler.instance;
        AccountRequests sessionHelper = ApiRequestFactory.tradingSessionHelper;
        // Calling this with no login session throws; inside a retry the surrounding catch absorbs
        // that, and the listener is not called.
        if (((RealtimeDispatcher) ResultHandler.instance.helper).clientHolder.firmware == null) {
            throw new IllegalStateException(context.getString(R.string.warning_please_login));
        }
        ApiRequest request = new ClientInfoParams();
        // The URL is the HTTPS prefix, the stream host of the current session and the pull path,
        // with the mode parameter asking for the data.
        request.url = context.getString(R.string.url_https) +
                Session.getInstance().streamHandler.getHost() +
                context.getString(R.string.url_pullNoti);
        request.params.put(context.getString(R.string.paramName_mode), context.getString(R.string.param_pullNoti_getData));

        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("noti."));
        // The unique "noti."-prefixed tag identifies this call, so it can be cancelled through the
        // dispatcher once it ends.
        final String tag = request.tag;
        ((RealtimeDispatcher) handler.helper).postAsync(request, new HttpCallback() {
            @Override
            public final void onFailure(HttpCall call, final IOException exception) {
                ((RealtimeDispatcher) handler.helper).cancelTag(tag);
                try {
                    // A retry is made while fewer than three have been made. Once the count
                    // is three, the next failure's error goes to the listener on the main thread.
                    if (retryCount < 3) {
                        retryCount++;
                        // Each retry builds a new request and tag, and its callback handles the
                        // next outcome.
                        pullNotifications(context, listener);
                    } else {
                        new Handler(Looper.getMainLooper()).post(new RequestOutcomeTask(2, listener, exception));
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onResponse(HttpCall call, HttpResponse response) {
                if (response.successful) {
                    retryCount = 0;
                    try {
                        final String body = response.body.string();
                        // The body is read on the callback thread and only the string goes to the
                        // main thread, together with the listener. If reading it throws, the
                        // exception is printed and the listener hears nothing.
                        new Handler(Looper.getMainLooper()).post(new DispatchRunnable2(4, body, listener));

                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                    ((RealtimeDispatcher) handler.helper).cancelTag(tag);
                } else {
                    // An unsuccessful status retries in the same way. Once three retries are used,
                    // the error goes to the listener on the main thread, as on a failure.
                    try {
                        if (retryCount < 3) {
                            retryCount++;
                            pullNotifications(context, listener);
                        } else {
                            new Handler(Looper.getMainLooper()).post(new RequestOutcomeTask(2, listener, null));
                        }
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
