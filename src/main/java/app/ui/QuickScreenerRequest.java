/*
 * Sends the follow or unfollow state of one screener as a background task. execute first requires
 * a logged-in client, then builds an authorized request whose body is a FollowStatus serialized
 * with Gson, addressed by the screener id, and posts it through the owner fragment's dispatcher.
 * Its callback ignores both the response and any failure, so nothing updates the screen when the
 * call ends.
 */
package app.ui;

import com.google.gson.Gson;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.AccountRequests;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ClientInfoParams;

import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.model6.FollowStatus;
import appcontext.AppContextHolder;
import app.session2.Session;

import util.subscription.Task2;

import java.io.IOException;

public final class QuickScreenerRequest extends Task2 {
    public final ScreenerDetailFragment owner;
    public final boolean following;
    public final String screenerId;

    public QuickScreenerRequest(ScreenerDetailFragment owner, boolean following, String screenerId) {
        this.owner = owner;
        this.following = following;
        this.screenerId = screenerId;
    }

    @Override
    public final void execute() {
        FollowStatus status = new FollowStatus();
        status.setFollowed(this.following);

        AccountRequests accRequests = ApiRequestFactory.tradingSessionHelper;
        // Throws IllegalStateException before anything is built when the dispatcher's client
        // holder has no firmware set.
        if (((RealtimeDispatcher) ResultHandler.instance.helper).clientHolder.firmware == null) {
            throw new IllegalStateException("Pls login!");
        }

        ClientInfoParams params = new ClientInfoParams();
        Session accSession = Session.getInstance();
        String host = accSession.dataCache.getStockScreenerHost();
        // With stock screener host h and screener id s, the URL is the url_https string, then h,
        // then /screeners/following/s.
        params.url = AppContextHolder.getString(R.string.url_https) + host + "/screeners/following/" + this.screenerId;
        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append("quickscreener.");
        String key = com.google.firebase.UniqueTag.of(keyBuilder);
        params.tag = key;
        // The request is marked as needing auth, and the current bearer token is sent as the
        // Authorization header value.
        params.authRequired = true;
        String authToken = ApiRequestFactory.currentBearerToken();
        params.headerName = "Authorization";
        params.headerValue = authToken;
        Gson gson = new Gson();
        String jsonBody = gson.toJson(status);
        params.setBody(jsonBody);
        // Both callbacks are empty, so a failed call is dropped without retrying or reporting.
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onResponse(HttpCall call, HttpResponse response) {
                // no-op
            }

            @Override
            public void onFailure(HttpCall call, IOException e) {
                // no-op
            }
        };
        RealtimeDispatcher dispatcher = (RealtimeDispatcher) this.owner.resultHandler.helper;
        dispatcher.postAsync(params, callback);
    }
}
