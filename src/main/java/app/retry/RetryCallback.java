package app.retry;

import java.io.IOException;

import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;

// Fields (by type):
//   RetryingExecutor retrier  — to call retry() again after an unsuccessful attempt
//   int retriesLeft           — retries remaining including the current attempt
//   HttpCallback delegate     — original caller's callback
//   RequestSource source      — provides the ApiRequest for each retry attempt
//
// Logic:
//   - successful response: forward to delegate.onResponse()
//   - unsuccessful response or failure: retry while retriesLeft > 1, otherwise forward to the delegate

public final class RetryCallback implements HttpCallback {

    public RetryingExecutor retrier;        // outer RetryingExecutor — used to re-invoke retry
    public int retriesLeft;                 // retries remaining including this attempt; 0 or 1 = exhausted
    public HttpCallback delegate;           // original caller's callback
    public RequestSource source;            // request source for each retry attempt

    /**
     * Handles one attempt only; retry creates a new instance with the count lowered by one.
     */
    @Override
    public void onFailure(HttpCall call, IOException e) {
        HttpCallback cb = RetryCallback.this.delegate; // HttpCallback — caller's callback
        int retriesLeft = RetryCallback.this.retriesLeft; // int — current retries remaining
        // With retriesLeft 3, the request is sent at 3, 2 and 1, three sends in all, before the
        // error reaches the caller.
        if (retriesLeft > 1) {
            // retry: delegate same callback, one fewer attempt
            RetryCallback.this.retrier.retry(retriesLeft - 1, RetryCallback.this.source, RetryCallback.this.delegate);
        } else {
            // no retries left: propagate the original error to the caller
            cb.onFailure(call, e);
        }
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) throws IOException {
        HttpCallback cb = RetryCallback.this.delegate; // HttpCallback — caller's callback
        // Only the final result reaches delegate. Earlier failures are absorbed, so the caller
        // gets exactly one callback.
        if (response.successful) {
            // success — deliver to caller
            cb.onResponse(call, response);
            return;
        }
        int retriesLeft = RetryCallback.this.retriesLeft; // int — current retries remaining
        if (retriesLeft > 1) {
            // unsuccessful response — retry and pass result to same callback
            RetryCallback.this.retrier.retry(retriesLeft - 1, RetryCallback.this.source, RetryCallback.this.delegate);
        } else {
            // no retries left: deliver the failed response to the caller
            cb.onResponse(call, response);
        }
    }
}
