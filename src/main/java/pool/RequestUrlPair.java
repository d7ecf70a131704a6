package pool;

/**
 * A request kept together with the URL that goes with it, so an async callback can read the URL.
 */
public final class RequestUrlPair<R, U> {
    public final R request;
    public final U url;

    public RequestUrlPair(R request, U url) {
        this.request = request;
        this.url = url;
    }
}
