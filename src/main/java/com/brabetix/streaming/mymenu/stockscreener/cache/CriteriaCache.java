package com.brabetix.streaming.mymenu.stockscreener.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.brabetix.streaming.mymenu.stockscreener.model.Criteria;
import com.google.gson.Gson;

/**
 * What the stock screener pages hand each other through the preferences: the My Menu page to
 * reopen the screener at, and the criterion being edited (the editor reads and saves it, the
 * screener form reads it back).
 */
public class CriteriaCache {
    public static final String PREFS_NAME = "stock.screener";
    private static final String KEY_CURRENT_PAGE = "STOCK_SCREENER.CURRENT_PAGE";
    private static final String KEY_CRITERIA = "STOCK_SCREENER.CRITERIA";

    public final Preferences preferences;

    public CriteriaCache(Context context) {
        preferences = new Preferences(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE));
    }

    /** Remembers the screener page (17 list, 18 detail, 19 form, 21 criterion editor) to reopen. */
    public void setCurrentPage(int page) {
        preferences.sharedPreferences.edit().putInt(KEY_CURRENT_PAGE, page).commit();
    }

    public void refresh(int page) {
        setCurrentPage(page);
    }

    public void prepare(int page) {
        setCurrentPage(page);
    }

    public void loadInvestingProfileCriteria(int page) {
        setCurrentPage(page);
    }

    public void setEditCriteria(Criteria criteria) {
        preferences.sharedPreferences.edit().putString(KEY_CRITERIA, new Gson().toJson(criteria)).commit();
    }

    public void saveCriteria(Criteria criteria) {
        setEditCriteria(criteria);
    }

    /** null when none is stored. */
    public Criteria getEditCriteria() {
        String json = preferences.sharedPreferences.getString(KEY_CRITERIA, null);
        return json == null ? null : new Gson().fromJson(json, Criteria.class);
    }

    public Criteria getCritriaSelected() {
        return getEditCriteria();
    }

    public void clearCriteria() {
        preferences.sharedPreferences.edit().remove(KEY_CRITERIA).commit();
    }

    /** Forgets everything, e.g. when another user logs in. */
    public void clear() {
        preferences.sharedPreferences.edit().clear().commit();
    }

    public static final class Preferences {
        public final SharedPreferences sharedPreferences;

        Preferences(SharedPreferences sharedPreferences) {
            this.sharedPreferences = sharedPreferences;
        }
    }
}
