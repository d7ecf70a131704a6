/*
 * OkHttp callback for a login flow that ends at a web SSO URL. The first reply is parsed as
 * ComplexityResponse. When its success flag is set, a prepare request is sent with the client id
 * and access token, and the reply to that supplies the encrypted params and iv. The web SSO URL
 * from the first reply is joined with those values and passed to onSuccess. A network failure at
 * either step, or an unsuccessful first reply, calls onCancel.
 */
package sso;

import b1.AppContextHolder;


import app.message.RealtimeDispatcher;
import app.session2.Session;
import app.web.StringKeys;

import com.google.gson.Gson;
import com.brabetix.streaming.moremenu.model.ComplexityResponse;
import com.brabetix.streaming.moremenu.model.EncryptedResponse;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ApiRequest;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class SsoTokenCallback implements Callback {
    public final SsoLauncher launcher;
    public final SsoLauncher.LoginListener listener;
    public final String clientId;
    public final String accessToken;


    public SsoTokenCallback(SsoLauncher launcher, SsoLauncher.LoginListener listener, String clientId, String accessToken) {
        this.launcher = launcher;
        this.listener = listener;
        this.clientId = clientId;
        this.accessToken = accessToken;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        this.listener.onCancel();
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {

        // OkHttp calls onResponse for any HTTP status, so the parsed success flag, not the status
        // code, decides which path is taken; the body can be read only once.
        final ComplexityResponse complexity = new Gson().fromJson(response.body().string(), ComplexityResponse.class);
        if (complexity.getSuccess()) {
            // The access token fills the argument that SsoLauncher fills with the broker id.
            ApiRequest prepareRequest = ApiRequestFactory.buildSsoBrokerServicePrepareRequest(clientId, this.accessToken);
            ((RealtimeDispatcher) launcher.httpClient.helper).getAsync(prepareRequest, new Callback() {
                @Override
                public final void onFailure(Call call1, IOException e1) {
                    e1.printStackTrace();
                    SsoTokenCallback.this.listener.onCancel();
                }

                @Override
                public final void onResponse(Call call1, Response response1) throws IOException {
                    final EncryptedResponse encrypted = new Gson().fromJson(response1.body().string(), EncryptedResponse.class);
                    AppContextHolder appContext = new AppContextHolder();
                    // The URL takes the form webSsoUrl?params=P&iv=I.
                    String url = complexity.getResult().getWebSsoUrl() + "?params=" + encrypted.getResult().getParams() + "&iv=" + encrypted.getResult().getIv();
                    String qs = Session.getInstance().searchHistory.getFirstMenuAlias();
                    // The first menu alias from the session is appended with & only when it is not
                    // empty.
                    if (!"".equalsIgnoreCase(qs)) {
                        url = StringKeys.appendParam(url, "&", qs);
                    }
                    appContext.url = url;
                    SsoTokenCallback.this.listener.onSuccess(appContext);
                }
            });
        } else {
            this.listener.onCancel();
        }
    }
}
