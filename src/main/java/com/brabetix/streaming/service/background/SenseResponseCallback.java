package com.brabetix.streaming.service.background;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Ends one of SenseStatCollectorIntentService's fire-and-forget Sense posts (account scores,
 * greeting, portfolio symbols). The Sense replies carry nothing the app keeps, so a failed call or
 * an unsuccessful status is logged under the request's name and the reply is closed.
 */
public final class SenseResponseCallback implements Callback {
    public final String request;

    public SenseResponseCallback(String request) {
        this.request = request;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.w("SenseStatCollectorIntentService", "Request fail at " + request + " Response " + e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            Log.w("SenseStatCollectorIntentService", request + " Response " + response.code());
        }
        response.close();
    }
}
