/*
 * Wraps a PreferenceStore opened under the same name, "stock.screener", that ExpandHeaderPrefs
 * uses.
 */
package screener.prefs;

import android.content.Context;

import com.brabetix.streaming.util.PreferenceStore;

public final class ScreenerPrefs {
    public static final String PREFS_NAME = "stock.screener";
    public final PreferenceStore prefs;

    public ScreenerPrefs(Context context) {
        this.prefs = new PreferenceStore(context, PREFS_NAME);
    }
}
