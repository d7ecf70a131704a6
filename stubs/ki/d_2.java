package ki;

/**
 * Stand-in for the shrunk OkHttp call type that the app's callbacks receive: a holder of the real
 * okhttp3.Call that the request runs on.
 */
public final class d_2 {
    public final okhttp3.Call call;

    public d_2(okhttp3.Call call) {
        this.call = call;
    }
}
