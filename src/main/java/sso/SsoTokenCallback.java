package sso;

import appcontext.AppContextHolder;

import c0.JsonUtils;

import app.message.RealtimeDispatcher;
import app.session2.Session;
import app.web.StringKeys;

import com.google.gson.Gson;
import com.brabetix.streaming.moremenu.model.ComplexityResponse;
import com.brabetix.streaming.moremenu.model.EncryptedResponse;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ClientInfoParams;

import java.io.IOException;

import ki.HttpCall;
import ki.HttpCallback;
import ki.HttpResponse;

/**
 * Handles the broker service info response. On success it requests the prepare step and hands the
 * listener a URL built from both responses.
 */
public final class SsoTokenCallback implements HttpCallback {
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
    public final void onFailure(HttpCall call, IOException e) {
        // A transport failure is reported to the listener as a cancel.
        this.listener.onCancel();
    }

    @Override
    public final void onResponse(HttpCall call, HttpResponse response) {

        final ComplexityResponse complexity = (ComplexityResponse) JsonUtils.fromJson(ComplexityResponse.class, new Gson(), response.body.string());
        // Only a successful info response leads to the prepare request.
        if (complexity.getSuccess()) {
            ClientInfoParams prepareRequest = ApiRequestFactory.buildSsoBrokerServicePrepareRequest(clientId, this.accessToken);
            ((RealtimeDispatcher) launcher.httpClient.helper).getAsync(prepareRequest, new HttpCallback() {
                @Override
                public final void onFailure(HttpCall call1, IOException e1) {
                    e1.printStackTrace();
                    SsoTokenCallback.this.listener.onCancel();
                }

                @Override
                public final void onResponse(HttpCall call1, HttpResponse response1) {
                    final EncryptedResponse encrypted = (EncryptedResponse) JsonUtils.fromJson(EncryptedResponse.class, new Gson(), response1.body.string());
                    AppContextHolder appContext = new AppContextHolder();
                    // The base URL comes from the first response, and params and iv come from the
                    // second. That is why the inner callback captures the first response.
                    String url = complexity.getResult().getUrl() + "?params=" + encrypted.getResult().getParams() + "&iv=" + encrypted.getResult().getIv();
                    String qs = Session.getInstance().searchHistory.getValue();
                    // The stored extra query is appended only when it is non-empty.
                    if (!"".equalsIgnoreCase(qs)) {
                        url = StringKeys.appendParam(url, "&", qs);
                    }
                    appContext.url = url;
                    SsoTokenCallback.this.listener.onSuccess(appContext);
                }
            });
        }
    }
}
