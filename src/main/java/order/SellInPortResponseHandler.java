package order;

import android.app.Activity;

import app.account4.AccountEquityInfo;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.order6.PortfolioCache;
import com.brabetix.r2d2.message.QueryResponse;

import java.io.IOException;

/**
 * Portfolio query of the equity form's in-port volume. The first Portfolio entry of a successful
 * reply is cached under key and handed to the callback on the UI thread; a failed or empty reply
 * leaves the cache and the callback alone.
 */
public final class SellInPortResponseHandler implements HttpCallback {
    public final PortfolioCache cache;
    public final Activity activity;
    public final InPortCallback callback;
    public final AccountEquityInfo account;
    public final String key;

    /** Takes the loaded portfolio entry on the UI thread. */
    public interface InPortCallback {
        void onLoaded(QueryResponse entry);
    }

    public SellInPortResponseHandler(PortfolioCache cache, Activity activity, InPortCallback callback,
            AccountEquityInfo account, String key) {
        this.cache = cache;
        this.activity = activity;
        this.callback = callback;
        this.account = account;
        this.key = key;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) throws IOException {
        if (!response.successful) {
            return;
        }
        for (Object item : QueryResponse.parse(QueryResponse.QueryType.Portfolio, account.accountNo, response.body.bytes())) {
            final QueryResponse entry = (QueryResponse) item;
            if (entry.type == QueryResponse.QueryType.Portfolio) {
                cache.entries.put(key, entry);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoaded(entry);
                    }
                });
                return;
            }
        }
    }
}
