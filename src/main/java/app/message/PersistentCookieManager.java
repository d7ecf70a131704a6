/*
 * Extends the JDK cookie manager so that cookies can be restored from a JSON array and cleared.
 * loadCookies builds one HttpCookie per array element and passes it to storeCookie, which files
 * the cookie under an https URI built from its domain. storeCookie and clearCookies both hold the
 * shared lock, so a restore and a clear do not interleave.
 */
package app.message;

import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;

import okhttp3.HttpUrl;
import org.json.JSONArray;
import org.json.JSONObject;

public final class PersistentCookieManager extends CookieManager {
    public final Object lock = new Object();

    /**
     * A malformed entry or a missing key ends the loop, so cookies earlier in the array stay
     * stored and later ones are dropped.
     */
    public final void loadCookies(String cookies) {
        try {
            JSONArray jSONArray = new JSONArray(cookies);
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                HttpCookie httpCookie = new HttpCookie(jSONObject.getString("name"), jSONObject.getString("value"));
                httpCookie.setDomain(jSONObject.getString("domain"));
                httpCookie.setMaxAge(jSONObject.getLong("maxAge"));
                httpCookie.setPath(jSONObject.getString("path"));
                httpCookie.setSecure(jSONObject.getBoolean("secure"));
                httpCookie.setVersion(jSONObject.getInt("version"));
                httpCookie.setHttpOnly(jSONObject.getBoolean("httpOnly"));
                storeCookie(httpCookie);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void storeCookie(HttpCookie httpCookie) {
        synchronized (this.lock) {
            String str = httpCookie.getDomain();
            // replaceFirst takes a regex, so "." matches any first character; this branch runs
            // only when that character is the dot, so ".host" becomes "host".
            if (str.startsWith(".")) {
                str = str.replaceFirst(".", "");
            }
            HttpUrl.Builder builder = new HttpUrl.Builder();
            builder.scheme("https");
            builder.host(str);
            HttpUrl a = builder.build();
            try {
                getCookieStore().add(new URI(a.toString()), httpCookie);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void clearCookies() {
        synchronized (this.lock) {
            getCookieStore().removeAll();
        }
    }
}
