package preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether a screener's header opens expanded, per user, screener type and screener id (file
 * "stock.screener", key "STOCK_SCREENER.EXPAND_HEADER_<user>_<type>_<id>").
 */
public class ScreenerPreferences {
    public final Storage storage;

    public ScreenerPreferences(Context context) {
        storage = new Storage(context.getSharedPreferences("stock.screener", Context.MODE_PRIVATE));
    }

    public void setExpanded(String userKey, String screenerType, String screenerId, boolean expanded) {
        storage.sharedPreferences.edit()
                .putBoolean("STOCK_SCREENER.EXPAND_HEADER_" + userKey + "_" + screenerType + "_" + screenerId, expanded)
                .commit();
    }

    public static final class Storage {
        public final SharedPreferences sharedPreferences;

        public Storage(SharedPreferences sharedPreferences) {
            this.sharedPreferences = sharedPreferences;
        }
    }
}
