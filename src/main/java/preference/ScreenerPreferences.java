package preference;

import android.content.Context;

import screener.prefs.ExpandHeaderPrefs;

/**
 * Whether a screener's header opens expanded, per user, screener type and screener id (the keys of
 * ExpandHeaderPrefs), as the middle-version add/edit screen sets it.
 */
public class ScreenerPreferences {
    public final ExpandHeaderPrefs prefs;

    public ScreenerPreferences(Context context) {
        prefs = new ExpandHeaderPrefs(context);
    }

    public void saveExpandHeader(String userKey, String screenerType, String screenerId, boolean expanded) {
        prefs.saveExpandHeader(userKey, screenerType, screenerId, expanded);
    }

    /** Forgets the flag of a deleted screener ("STOCK_SCREENER.EXPAND_HEADER_<type>_<id>"). */
    public void removeExpandHeader(String screenerType, String screenerId) {
        prefs.prefs.prefs.edit().remove("STOCK_SCREENER.EXPAND_HEADER_" + screenerType + "_" + screenerId).commit();
    }
}
