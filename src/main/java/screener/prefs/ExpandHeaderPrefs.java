/*
 * Stores whether a screener header is expanded as a boolean in the "stock.screener" store opened
 * through PreferenceStore. Each header gets its own key built from three parts.
 */
package screener.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.brabetix.streaming.util.PreferenceStore;

public final class ExpandHeaderPrefs {
    public static final String PREFS_NAME = "stock.screener";
    public final PreferenceStore prefs;

    public ExpandHeaderPrefs(Context context) {
        this.prefs = new PreferenceStore(context, PREFS_NAME);
    }

    public final void saveExpandHeader(String screenerKey, String groupKey, String headerKey, boolean expanded) {
        SharedPreferences.Editor editor = this.prefs.prefs.edit();
        // For example, parts "a", "b" and "c" give the key "STOCK_SCREENER.EXPAND_HEADER_a_b_c".
        editor.putBoolean("STOCK_SCREENER.EXPAND_HEADER_" + screenerKey + "_" + groupKey + "_" + headerKey, expanded);
        // commit writes synchronously, and its boolean result is ignored here.
        editor.commit();
    }
}
