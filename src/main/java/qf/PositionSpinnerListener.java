package qf;

import app.http.HttpCallback;
import app.http.HttpMethod;
import app.retry.RequestSource;

import com.brabetix.streaming.security.JWTTokenSession;

/**
 * The screener session check of the middle-version screener screens: sends their requests with a
 * valid screener token (fetching a new one first when it has expired). kind is the screener page it
 * was made for.
 */
public final class PositionSpinnerListener extends JWTTokenSession {
    public final int kind;

    public PositionSpinnerListener(int kind) {
        this.kind = kind;
    }

    /** Sends the request once. */
    public final void sendRequest(HttpMethod method, RequestSource source, HttpCallback callback) {
        requestWithToken(1, method, source, callback);
    }

    /** The same as sendRequest. */
    public final void request(HttpMethod method, RequestSource source, HttpCallback callback) {
        sendRequest(method, source, callback);
    }

    /** POSTs the request, sent again while attempts remain (retries sends at most). */
    public final void submit(int retries, RequestSource source, HttpCallback callback) {
        requestWithToken(retries, HttpMethod.POST, source, callback);
    }
}
