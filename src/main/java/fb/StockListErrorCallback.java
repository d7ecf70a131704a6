package fb;

import android.app.Activity;

import app.model6.StockListResponse;

import com.google.gson.Gson;

/**
 * Takes the quick screener list reply: the list becomes ScreenerCache.quickScreeners and the first
 * page shows it.
 */
public final class StockListErrorCallback extends ScreenerListReply {

    public StockListErrorCallback(BaseTwoFaFragment presenter, Activity activity, BaseTwoFaFragment.Callback callback) {
        super(presenter, activity, callback, 0);
    }

    @Override
    void onList(String body) {
        StockListResponse response = new Gson().fromJson(body, StockListResponse.class);
        if (response != null && response.getData() != null) {
            presenter.cache.quickScreeners = response.getData();
        }
    }
}
