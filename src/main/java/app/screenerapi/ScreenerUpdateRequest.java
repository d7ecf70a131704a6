package app.screenerapi;

import app.model6.CriteriaSet;
import app.retry.RequestSource;
import app.session2.Session;
import appcontext.AppContextHolder;

import com.brabetix.streaming.R;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ClientInfoParams;
import com.google.gson.Gson;

/**
 * Builds the request that updates one of the user's own screeners (/screeners/myscreener/{id} on
 * the stock screener host, sent with PUT by the caller), the criteria set as its JSON body.
 */
public final class ScreenerUpdateRequest implements RequestSource {
    public final CriteriaSet criteriaSet;
    public final String screenerId;

    public ScreenerUpdateRequest(CriteriaSet criteriaSet, String screenerId) {
        this.criteriaSet = criteriaSet;
        this.screenerId = screenerId;
    }

    @Override
    public ApiRequest getRequest() {
        ApiRequest request = new ClientInfoParams();
        request.url = AppContextHolder.getString(R.string.url_https)
                + Session.getInstance().dataCache.getStockScreenerHost() + "/screeners/myscreener/" + screenerId;
        request.setBody(new Gson().toJson(criteriaSet));
        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("quickscreener."));
        request.authRequired = true;
        request.headerName = "Authorization";
        request.headerValue = ApiRequestFactory.currentBearerToken();
        return request;
    }
}
