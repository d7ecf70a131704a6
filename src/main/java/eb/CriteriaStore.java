package eb;

import android.content.Context;
import android.content.SharedPreferences;

import bb.StockCriteria;

import com.google.gson.Gson;

/**
 * The stock screener's hand-over store of the middle-version screens (file "stock.screener", as
 * CriteriaCache): the screener page to reopen and the criterion passed to and back from the
 * criterion editor ("STOCK_SCREENER.CRITERIA", as JSON).
 */
public class CriteriaStore {
    public final Storage storage;

    public CriteriaStore(Context context) {
        storage = new Storage(context.getSharedPreferences("stock.screener", Context.MODE_PRIVATE));
    }

    /** Remembers the screener page (17 list, 18 detail, 19 form, 21 criterion editor) to reopen. */
    public void setCurrentScreen(int page) {
        storage.preferences.edit().putInt("STOCK_SCREENER.CURRENT_PAGE", page).commit();
    }

    /** The criterion handed over, or null when none is. */
    public StockCriteria getCriteria() {
        return storage.get("STOCK_SCREENER.CRITERIA", StockCriteria.class);
    }

    /**
     * Values kept as JSON under a key; commit writes before returning, so the next screen reads
     * them.
     */
    public static final class Storage {
        public final SharedPreferences preferences;

        public Storage(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public void put(Object value, String key) {
            preferences.edit().putString(key, new Gson().toJson(value)).commit();
        }

        public <T> T get(String key, Class<T> type) {
            String json = preferences.getString(key, null);
            return json == null ? null : new Gson().fromJson(json, type);
        }

        public void remove(String key) {
            preferences.edit().remove(key).commit();
        }
    }
}
