package app.http;

/**
 * The call that an HttpCallback is answered for: a holder of the real okhttp3.Call.
 */
public final class HttpCall {
    public final okhttp3.Call call;

    public HttpCall(okhttp3.Call call) {
        this.call = call;
    }
}
