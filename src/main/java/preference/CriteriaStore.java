package preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import model.StockCriteria;

/**
 * The stock screener's hand-over store as the middle-version add/edit screen uses it (file
 * "stock.screener"): the screener page to reopen and the criterion sent to and back from the
 * criterion editor ("STOCK_SCREENER.CRITERIA", as JSON).
 */
public class CriteriaStore {
    public final Preferences preferences;

    public CriteriaStore(Context context) {
        preferences = new Preferences(context.getSharedPreferences("stock.screener", Context.MODE_PRIVATE));
    }

    /** Remembers the screener page (15/17 list, 16/18 detail, 19 criterion editor) to reopen. */
    public void setMode(int page) {
        preferences.sharedPreferences.edit().putInt("STOCK_SCREENER.CURRENT_PAGE", page).commit();
    }

    /** The criterion the editor handed back, or null when none is. */
    public StockCriteria getSelectedCriteria() {
        String json = preferences.sharedPreferences.getString("STOCK_SCREENER.CRITERIA", null);
        return json == null ? null : new Gson().fromJson(json, StockCriteria.class);
    }

    public static final class Preferences {
        public final SharedPreferences sharedPreferences;

        public Preferences(SharedPreferences sharedPreferences) {
            this.sharedPreferences = sharedPreferences;
        }

        /** Stores the criterion as JSON under key; commit writes before returning. */
        public void saveCriteria(Object criteria, String key) {
            sharedPreferences.edit().putString(key, new Gson().toJson(criteria)).commit();
        }
    }
}
