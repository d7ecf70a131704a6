package fb;

import android.app.Activity;

import app.model6.ItemListResponse;

import com.google.gson.Gson;

/**
 * Takes the user's screener list reply: the list becomes ScreenerCache.myScreeners and the second
 * page shows it with its "n/10" count.
 */
public final class StockCountErrorCallback extends ScreenerListReply {

    public StockCountErrorCallback(BaseTwoFaFragment presenter, Activity activity, BaseTwoFaFragment.Callback callback) {
        super(presenter, activity, callback, 1);
    }

    @Override
    void onList(String body) {
        ItemListResponse response = new Gson().fromJson(body, ItemListResponse.class);
        if (response != null && response.getData() != null) {
            presenter.cache.myScreeners = response.getData();
        }
    }
}
