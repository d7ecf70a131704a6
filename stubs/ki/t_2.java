// Stand-in for the shrunk OkHttp URL type: a holder of the real okhttp3.HttpUrl.
package ki;

public final class t_2 {
    public final okhttp3.HttpUrl url;

    public t_2(okhttp3.HttpUrl url) {
        this.url = url;
    }
}
