package com.brabetix.streaming.security;

import android.util.Log;

import com.google.gson.Gson;
import app.data.AppState2;
import com.brabetix.streaming.util.ServerClock;

import android.util.Base64;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpMethod;
import app.http.HttpResponse;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.retry.RequestSource;
import app.retry.RetryingExecutor;
import com.brabetix.streaming.moremenu.model.AuthResult;
import com.brabetix.streaming.util.ApiRequestFactory;
import java.io.IOException;

public class JWTTokenSession {

    public class Claim {
        public String iss;
        public Long exp;
        public String broker;
        public String user;
        public Claim(String iss, Long exp, String broker, String user){
            this.iss = iss;
            this.exp = exp;
            this.broker = broker;
            this.user = user;
        }

    }

    /**
     * Returns true when there is no token, when the claim cannot be read, or when server time is
     * past the claim's expiry.
     */
    public boolean isStockScreenerSessionExpire(){
        boolean result = true;
        String token = AppState2.getInstance().tag;
        if (token == null){
            return true;
        }
        try {
            // Base64 skips the dots, so the header and the claim decode together as one string.
            String payloadStr = new String(Base64.decode(token, Base64.URL_SAFE), "UTF-8");
            // Skips past the first "}" so the claim is read from the second brace-delimited object
            // in the string.
            String subPayloadStr = payloadStr.substring(payloadStr.indexOf("}") + 1);
            String clamStr = subPayloadStr.substring(0, subPayloadStr.indexOf("}") + 1);
            Gson gson = new Gson();
            Claim claim = gson.fromJson(clamStr, Claim.class);
            // exp is in seconds. For example, 100 becomes 100000 ms. A null exp throws here and
            // counts as expired.
            long expireTime = claim.exp * 1000L;
            long serverTime = ServerClock.instance.getServerCalendar().getTimeInMillis();
            new StringBuilder("expireTime : ").append(expireTime).append(", serverTime : ").append(serverTime);
            new StringBuilder("serverTime > expireTime: ").append(serverTime > expireTime);
            result = serverTime > expireTime;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("JWT", "Exception: " + e.getMessage());
        }

        return result;
    }

    /**
     * Sends source's request as a GET, re-sent while attempts remain (RetryingExecutor, retries sends at
     * most). While the screener token has expired a new one is fetched first and stored where
     * isStockScreenerSessionExpire and the request builders read it; a token request that fails or
     * is refused reaches callback.onFailure and sends nothing.
     */
    public void requestWithToken(int retries, RequestSource source, HttpCallback callback) {
        requestWithToken(retries, HttpMethod.GET, source, callback);
    }

    /** The same with another HTTP method. */
    public void requestWithToken(final int retries, final HttpMethod method, final RequestSource source, final HttpCallback callback) {
        final ResultHandler handler = ResultHandler.instance;
        if (!isStockScreenerSessionExpire()) {
            new RetryingExecutor(handler, method).retry(retries, source, callback);
            return;
        }
        ((RealtimeDispatcher) handler.helper).postAsync(ApiRequestFactory.buildStockScreenerRequest(), new HttpCallback() {
            @Override
            public void onFailure(HttpCall call, IOException e) {
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(HttpCall call, HttpResponse response) {
                AuthResult result = null;
                try {
                    result = new Gson().fromJson(response.body.string(), AuthResult.class);
                } catch (Exception e) {
                    // An unreadable reply counts as a refused token below.
                }
                if (response.successful && result != null && Boolean.TRUE.equals(result.isSuccess)) {
                    AppState2.getInstance().tag = result.token;
                    new RetryingExecutor(handler, method).retry(retries, source, callback);
                } else {
                    callback.onFailure(call, new IOException(result == null ? "No stock screener token" : result.errorMessage));
                }
            }
        });
    }
}
