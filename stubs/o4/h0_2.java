// Stand-in for the shrunk Facebook SDK utility: f turns a JSON array of strings into a set, null when the
// array is null or empty; the served Utility.jsonArrayToSet does the reading.
package o4;

import com.facebook.internal.Utility;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashSet;

public final class h0_2 {
    private h0_2() {}

    public static HashSet<String> f(JSONArray array) {
        if (array == null || array.length() == 0) {
            return null;
        }
        try {
            return new HashSet<>(Utility.jsonArrayToSet(array));
        } catch (JSONException e) {
            return null;
        }
    }
}
