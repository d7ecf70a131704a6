/*
 * Handles the outcome of an HTTP request made for a NewsDetailHolder. In every case the request's
 * tag is first added to the holder's pendingRequests. A failure or an unsuccessful status
 * publishes a "Cannot connect to server" error through the holder's RealtimeDispatcher. A
 * successful body is read as bytes and handed to a ResultRunnable.
 */
package app.settings;

import android.os.Handler;
import android.os.Looper;

import app.alert.ResultRunnable;
import app.event.ErrorMessage;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.message.RealtimeDispatcher;
import com.brabetix.streaming.util.ApiRequest;

import java.io.IOException;

public final class ConnectionCallback implements HttpCallback {

    public final NewsDetailHolder holder;

    public final ApiRequest request;

    public ConnectionCallback(final NewsDetailHolder holder,
			      final ApiRequest request) {
        this.holder = holder;
        this.request = request;
    }

    @Override
    public final void onFailure(HttpCall call, IOException exception) {
        this.holder.pendingRequests.add(this.request.tag);
		final String string = "Cannot connect to server";
        final RealtimeDispatcher realtimeDispatcher = (RealtimeDispatcher)this.holder.api.helper;
        final ErrorMessage errorMessage = new ErrorMessage(string);
        realtimeDispatcher.publishEvent(errorMessage);
        exception.printStackTrace();
    }

    @Override
    public final void onResponse(HttpCall call, final HttpResponse response) {
        this.holder.pendingRequests.add(this.request.tag);
        if (!response.successful) {
			androidx.activity.UiText.showError("Cannot connect to server", (RealtimeDispatcher)holder.api.helper);
        } else {
            byte[] data = response.body.bytes();
            // Posting to the main looper makes the ResultRunnable run on the UI thread, whatever
            // thread delivered this response.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new ResultRunnable(4, this, data));
        }
    }
}
