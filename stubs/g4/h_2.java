// Stand-in for the shrunk Facebook SDK sensitive-parameters state (not in the served facebook-core 16.3.0), under the
// names that app.alert.EventContextLoader uses: a is the single instance, b tells whether filtering is on, c holds
// the parameter names filtered from every event and d those filtered per event name, loaded from the app settings.
package g4;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;

import o4.h0_2;

public final class h_2 {
    public static final h_2 a = new h_2();
    public static boolean b;
    public static final HashSet<String> c = new HashSet<>();
    public static final HashMap<String, HashSet<String>> d = new HashMap<>();

    private h_2() {}

    /** Each entry names an event ("_MTSDK_Default_" for all events) and the parameter names to filter from it. */
    public void a(JSONArray settings) {
        if (settings == null) {
            return;
        }
        c.clear();
        d.clear();
        for (int i = 0; i < settings.length(); i++) {
            JSONObject entry = settings.optJSONObject(i);
            HashSet<String> names = entry == null ? null : h0_2.f(entry.optJSONArray("value"));
            if (names == null) {
                continue;
            }
            String key = entry.optString("key");
            if ("_MTSDK_Default_".equals(key)) {
                c.addAll(names);
            } else {
                d.put(key, names);
            }
        }
    }
}
