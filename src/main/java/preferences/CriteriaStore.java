package preferences;

import android.content.Context;

/**
 * The screener page to reopen (file "stock.screener", key "STOCK_SCREENER.CURRENT_PAGE"), as the
 * middle-version detail screen records it.
 */
public class CriteriaStore {
    private final Context context;

    public CriteriaStore(Context context) {
        this.context = context;
    }

    public void setPage(int page) {
        context.getSharedPreferences("stock.screener", Context.MODE_PRIVATE).edit()
                .putInt("STOCK_SCREENER.CURRENT_PAGE", page).commit();
    }
}
