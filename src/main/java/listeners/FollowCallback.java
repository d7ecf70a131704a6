package listeners;

import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.message.RealtimeDispatcher;
import app.model6.FollowStatus;
import app.session2.Session;

import appcontext.AppContextHolder;

import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.stockscreener.view.ScreenerDetailFragment;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ClientInfoParams;
import com.google.gson.Gson;

import refresh.RefreshState;

/**
 * One follow change of the middle-version detail screen: when sent (dispose), POST
 * /screeners/following/{id} {"followed": ...}; the reply is not used, so the screen keeps the
 * state the user chose.
 */
public final class FollowCallback extends RefreshState {
    public final ScreenerDetailFragment fragment;
    public final boolean followed;
    public final String screenerId;

    public FollowCallback(ScreenerDetailFragment fragment, boolean followed, String screenerId) {
        this.fragment = fragment;
        this.followed = followed;
        this.screenerId = screenerId;
    }

    @Override
    public void dispose() {
        FollowStatus status = new FollowStatus();
        status.setFollowed(followed);
        ApiRequest request = new ClientInfoParams();
        request.url = AppContextHolder.getString(R.string.url_https) + Session.getInstance().dataCache.getStockScreenerHost()
                + "/screeners/following/" + screenerId;
        request.tag = "quickscreener." + System.currentTimeMillis();
        request.authRequired = true;
        request.headerName = "Authorization";
        request.headerValue = ApiRequestFactory.currentBearerToken();
        request.setBody(new Gson().toJson(status));
        ((RealtimeDispatcher) fragment.appResources.helper).postAsync(request, new HttpCallback() {
            @Override
            public void onFailure(HttpCall call, java.io.IOException e) {
            }

            @Override
            public void onResponse(HttpCall call, HttpResponse response) {
            }
        });
    }
}
