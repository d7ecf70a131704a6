package request;

import app.binding.ChartSummaryBinding;
import app.retry.RequestSource;
import app.session2.Session;
import appcontext.AppContextHolder;

import com.brabetix.streaming.R;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ClientInfoParams;

/**
 * Builds the request for the logged-in user's own screeners (GET /screeners/myscreener on the stock
 * screener host), with the screener token current when it is built.
 */
public final class ScreenerListRequestHandler implements RequestSource {
    public final ChartSummaryBinding owner;

    public ScreenerListRequestHandler(ChartSummaryBinding owner) {
        this.owner = owner;
    }

    @Override
    public ApiRequest getRequest() {
        ApiRequest request = new ClientInfoParams();
        request.url = AppContextHolder.getString(R.string.url_https)
                + Session.getInstance().dataCache.getStockScreenerHost() + "/screeners/myscreener";
        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("quickscreener."));
        request.authRequired = true;
        request.headerName = "Authorization";
        request.headerValue = ApiRequestFactory.currentBearerToken();
        return request;
    }
}
