package app.request;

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
 * Builds the request that saves a new screener of the user's own (POST /screeners/myscreener on the
 * stock screener host), the criteria set as its JSON body and the screener token current when it is
 * built.
 */
public final class RowBinding implements RequestSource {
    public final CriteriaSet criteriaSet;

    public RowBinding(CriteriaSet criteriaSet) {
        this.criteriaSet = criteriaSet;
    }

    @Override
    public ApiRequest getRequest() {
        ApiRequest request = new ClientInfoParams();
        request.url = AppContextHolder.getString(R.string.url_https)
                + Session.getInstance().dataCache.getStockScreenerHost() + "/screeners/myscreener";
        request.setBody(new Gson().toJson(criteriaSet));
        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("quickscreener."));
        request.authRequired = true;
        request.headerName = "Authorization";
        request.headerValue = ApiRequestFactory.currentBearerToken();
        return request;
    }
}
