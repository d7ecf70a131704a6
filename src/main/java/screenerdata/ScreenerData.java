package screenerdata;

import android.os.Handler;
import android.os.Looper;

import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpMethod;
import app.http.HttpResponse;
import app.retry.RequestSource;
import app.screener2.ScreenerDetailDataStore;
import app.screener2.ScreenerDetailStore;
import app.session2.Session;

import appcontext.AppContextHolder;

import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.model.ScreenerDetail;
import com.brabetix.streaming.moremenu.model.ScreenerHeader;
import com.brabetix.streaming.moremenu.model.StockRow;
import com.brabetix.streaming.moremenu.stockscreener.view.CriteriaStockSearcherCallback;
import com.brabetix.streaming.security.JWTTokenSession;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ClientInfoParams;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import screenerstate.ScreenerDetailState;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The screener the middle-version detail screen shows, loaded by search: detail holds the reply
 * (title, description, criteria, tags, last update), stocks the table's columns, criteria its rows
 * (the stocks found) and sortSetting the sort the screener comes with.
 */
public class ScreenerData extends ScreenerDetailState {
    public ScreenerDetail detail;
    public ArrayList<ScreenerStock> stocks;
    public ArrayList<ScreenerCriteria> criteria;
    public int stockCount;
    public SortSetting sortSetting;

    /**
     * Loads the screener with this id (the user's own under /screeners/myscreener/ when the
     * selection's type is 2, else /screeners/), sent again while attempts remain; the result or
     * the failure reaches callback on the UI thread.
     */
    public void search(final CriteriaStockSearcherCallback callback, int retries) {
        final String screenerId = id;
        ScreenerDetailDataStore selection = ScreenerDetailStore.getInstance().detail;
        final boolean own = selection != null && selection.type == 2;
        final Handler ui = new Handler(Looper.getMainLooper());
        new JWTTokenSession().requestWithToken(retries, HttpMethod.GET, new RequestSource() {
            @Override
            public ApiRequest getRequest() {
                ApiRequest request = new ClientInfoParams();
                request.url = AppContextHolder.getString(R.string.url_https) + Session.getInstance().dataCache.getStockScreenerHost()
                        + (own ? "/screeners/myscreener/" : "/screeners/") + screenerId;
                request.tag = "quickscreener." + System.currentTimeMillis();
                request.authRequired = true;
                request.headerName = "Authorization";
                request.headerValue = ApiRequestFactory.currentBearerToken();
                return request;
            }
        }, new HttpCallback() {
            @Override
            public void onFailure(HttpCall call, IOException e) {
                ui.post(() -> callback.onSearchFailed("Network Error"));
            }

            @Override
            public void onResponse(HttpCall call, HttpResponse response) {
                final String body = response.body.string();
                ui.post(() -> {
                    if (!response.successful || !read(body)) {
                        callback.onSearchFailed("Error On Get Screener Detail!");
                    } else {
                        callback.onSearchDone();
                    }
                });
            }
        });
    }

    /** Takes the reply's "data"; false when it cannot be read. */
    boolean read(String body) {
        try {
            JsonObject data = JsonParser.parseString(body).getAsJsonObject().get("data").getAsJsonObject();
            ScreenerDetail loaded = new Gson().fromJson(data, ScreenerDetail.class);
            ArrayList<StockRow> rows = ScreenerDetail.toRows((JsonArray) data.get("stocks"));
            detail = loaded;
            title = loaded.title;
            following = loaded.followed;
            stockCount = loaded.numberOfStocks == null ? 0 : loaded.numberOfStocks;
            stocks = new ArrayList<>();
            if (loaded.headers != null) {
                for (ScreenerHeader header : loaded.headers) {
                    ScreenerStock column = new ScreenerStock();
                    column.name = header.shortName;
                    column.key = header.dataType;
                    column.unit = header.unit;
                    column.decimalDigits = header.decimalDigits;
                    stocks.add(column);
                }
            }
            criteria = new ArrayList<>();
            for (StockRow row : rows) {
                ScreenerCriteria stock = new ScreenerCriteria();
                stock.symbol = row.symbol;
                stock.values = row.values;
                stock.isNew = row.isNew;
                criteria.add(stock);
            }
            if (loaded.sortBy != null) {
                sortSetting = new SortSetting();
                sortSetting.column = loaded.sortBy.shortName;
                sortSetting.order = loaded.sortBy.direction;
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
