// Stand-in for the shrunk OkHttp cookie jar: an okhttp3.CookieJar that hands the app's jars the URL in the t_2
// form they read; c keeps a response's cookies, a gives a request's.
package ki;

import java.util.List;

public interface l_2 extends okhttp3.CookieJar {
    void c(t_2 url, List<?> cookies);

    List<?> a(t_2 url);

    @Override
    default void saveFromResponse(okhttp3.HttpUrl url, List<okhttp3.Cookie> cookies) {
        c(new t_2(url), cookies);
    }

    @SuppressWarnings("unchecked")
    @Override
    default List<okhttp3.Cookie> loadForRequest(okhttp3.HttpUrl url) {
        return (List<okhttp3.Cookie>) a(new t_2(url));
    }
}
