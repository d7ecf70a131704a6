package com.brabetix.streaming.mymenu.stockscreener.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.brabetix.streaming.mymenu.stockscreener.cache.CriteriaCache;

/**
 * Whether a screener's description is shown expanded, per user, screener type and screener id
 * (expanded unless stored otherwise).
 */
public class ExpandPreferences {
    public final PreferenceHelper preferenceHelper;

    public ExpandPreferences(Context context) {
        preferenceHelper = new PreferenceHelper(
                context.getSharedPreferences(CriteriaCache.PREFS_NAME, Context.MODE_PRIVATE));
    }

    public void save(boolean expanded, String userId, String screenerType, String screenerId) {
        preferenceHelper.preferences.edit()
                .putBoolean("STOCK_SCREENER.EXPAND_HEADER_" + userId + "_" + screenerType + "_" + screenerId, expanded)
                .commit();
    }

    public void setExpanded(boolean expanded, String userId, String screenerType, String screenerId) {
        save(expanded, userId, screenerType, screenerId);
    }

    public static final class PreferenceHelper {
        public final SharedPreferences preferences;

        PreferenceHelper(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public void remove(String key) {
            preferences.edit().remove(key).commit();
        }
    }
}
