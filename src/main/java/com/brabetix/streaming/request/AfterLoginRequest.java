package com.brabetix.streaming.request;

import android.content.Context;

import com.brabetix.streaming.R;
import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.util.HashMap;

import response.AfterLoginResponse;

/**
 * The after-login settings (url_after_login_2014) from the system's MM host, over the legacy
 * client. A transport or HTTP failure gives a failed reply with the connection error.
 */
public final class AfterLoginRequest {

    private AfterLoginRequest() {
    }

    public static AfterLoginResponse fetch(Context context, OkHttpClient ok, String host) {
        try {
            return new AfterLoginResponse(LoginRequests.post(ok,
                    context.getString(R.string.url_https) + host + context.getString(R.string.url_after_login_2014),
                    new HashMap<String, String>()));
        } catch (IOException e) {
            AfterLoginResponse response = new AfterLoginResponse();
            response.failed = true;
            response.failure = new AfterLoginResponse.ErrorMessage("Connection error, Please try again");
            return response;
        }
    }
}
