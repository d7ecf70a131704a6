package app.retry;

import app.http.HttpMethod;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;

import com.brabetix.streaming.util.ApiRequest;

import app.http.HttpCallback;
import okhttp3.Request;

// Sends a request with the configured HTTP method; the caller's callback is wrapped
// in a RetryCallback that re-sends the request while retries remain.

public final class RetryingExecutor {

    public final ResultHandler provider;
    public final HttpMethod method;

    public RetryingExecutor(ResultHandler provider, HttpMethod method) {
        this.provider = provider;
        this.method = method;
    }

    // Parameters (by type):
    //   int retriesLeft         — number of attempts remaining
    //   RequestSource source    — provides the ApiRequest for this attempt
    //   HttpCallback callback   — original caller's callback
    //
    // Dispatches the request with the configured HTTP method; unknown methods are ignored.
    public final void retry(int retriesLeft, RequestSource source, HttpCallback callback) {
        // A new request is taken from source on every attempt, retries included.
        ApiRequest req = source.getRequest();
        // A new wrapper per attempt carries this attempt's count. Its fields are set before the
        // call is enqueued, so the callbacks see them.
        RetryCallback retryCallback = new RetryCallback(); // wraps callback, outer = this
        retryCallback.retrier = this;
        retryCallback.retriesLeft = retriesLeft;
        retryCallback.delegate = callback;
        retryCallback.source = source;
        ResultHandler provider = this.provider;
        // A null method throws NullPointerException at this switch.
        switch (this.method) {
            case GET:
                // provider.helper must be a RealtimeDispatcher, or the cast throws
                // ClassCastException.
                RealtimeDispatcher realtimeDispatcher = (RealtimeDispatcher) provider.helper;
                realtimeDispatcher.getAsync(req, retryCallback);
                return;
            case POST:
                RealtimeDispatcher realtimeDispatcher2 = (RealtimeDispatcher) provider.helper;
                realtimeDispatcher2.postAsync(req, retryCallback);
                return;
            case PUT:
                RealtimeDispatcher realtimeDispatcher3 = (RealtimeDispatcher) provider.helper;
                // PUT, DELETE and PATCH build the request here and enqueue it on the client
                // directly, unlike GET and POST.
                Request buildPutRequest = RealtimeDispatcher.Companion.buildPutRequest(req);
                realtimeDispatcher3.clientHolder.currentClient().newCall(buildPutRequest).enqueue(retryCallback);
                return;
            case DELETE:
                RealtimeDispatcher realtimeDispatcher4 = (RealtimeDispatcher) provider.helper;
                Request buildDeleteRequest = RealtimeDispatcher.Companion.buildDeleteRequest(req);
                realtimeDispatcher4.clientHolder.currentClient().newCall(buildDeleteRequest).enqueue(retryCallback);
                return;
            case PATCH:
                RealtimeDispatcher realtimeDispatcher5 = (RealtimeDispatcher) provider.helper;
                Request buildPatchRequest = RealtimeDispatcher.Companion.buildPatchRequest(req);
                realtimeDispatcher5.clientHolder.currentClient().newCall(buildPatchRequest).enqueue(retryCallback);
                return;
            // Any other method sends nothing, so no callback fires and the caller never hears
            // back.
            default:
                return;
        }
    }
}
