package bg;

/**
 * Stand-in for a shrunk OkHttp call type that older callbacks receive: a holder of the real
 * okhttp3.Call that the request runs on.
 */
public final class d_2 {
    public final okhttp3.Call call;

    public d_2(okhttp3.Call call) {
        this.call = call;
    }
}
