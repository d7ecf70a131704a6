/*
 * Builds the authorized request for a screener template by id. In mode 1 it targets the
 * pre-defined template path, and in any other mode the user's own "myscreener" template path. Both
 * branches need a logged-in client and attach the current bearer token as the Authorization
 * header.
 */
package app.screener3;

import appcontext.AppContextHolder;

import app.message.RealtimeDispatcher;
import app.message.ResultHandler;

import com.brabetix.streaming.R;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ClientInfoParams;

import com.brabetix.streaming.util.ApiRequest;

import app.retry.RequestSource;
import app.session2.Session;

public final class ScreenerRequestFactory implements RequestSource {

    public final ScreenerRepository owner;
    public final String templateId;

    public ScreenerRequestFactory(ScreenerRepository owner, String templateId) {
        this.owner = owner;
        this.templateId = templateId;
    }

    @Override
    public final ApiRequest getRequest() {
        ScreenerRepository $this = this.owner;
        String templateId = this.templateId;
        if($this.mode == 1) {
            // getClass here throws NullPointerException if the owner has no worker.
            $this.worker.getClass();
            ClientInfoParams clientInfo = ApiRequestFactory.clientInfo;
            // Without client firmware the user counts as logged out, and building the request
            // fails with IllegalStateException.
            if (((RealtimeDispatcher) ResultHandler.instance.helper).clientHolder.firmware == null) {
                throw new IllegalStateException("Pls login!");
            }
            ApiRequest request = new ClientInfoParams();
            // The URL joins the https scheme string, the configured screener host, the path and
            // the id. For example, id "42" ends in "/screeners/pre-defined/template/42".
            request.url = AppContextHolder.getString(R.string.url_https) + Session.getInstance().dataCache.getStockScreenerHost() + "/screeners/pre-defined/template/" + templateId;
            // Each request's tag is made from the "quickscreener." prefix.
            request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("quickscreener."));
            request.authRequired = true;
            // The token is read at each call, so a retry picks up the current token.
            String authorization = ApiRequestFactory.currentBearerToken();
            request.headerName = "Authorization";
            request.headerValue = authorization;
            return request;
        }
        $this.worker.getClass();
        ClientInfoParams clientInfo = ApiRequestFactory.clientInfo;
        if (((RealtimeDispatcher) ResultHandler.instance.helper).clientHolder.firmware == null) {
            throw new IllegalStateException("Pls login!");
        }
        ApiRequest request = new ClientInfoParams();
        // Same steps as above, with only the path segment changed.
        request.url = AppContextHolder.getString(R.string.url_https) + Session.getInstance().dataCache.getStockScreenerHost() + "/screeners/myscreener/template/" + templateId;
        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("quickscreener."));
        request.authRequired = true;
        String authorization = ApiRequestFactory.currentBearerToken();
        request.headerName = "Authorization";
        request.headerValue = authorization;
        return request;
    }
}
