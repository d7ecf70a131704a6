package com.brabetix.streaming.mymenu.dca.loader;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.brabetix.streaming.mymenu.dca.model.DCAInitialDataResponse;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.user.value.AccountInfo;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * The reply of the initial-data request. The limits are kept on the loader; the DCA tabs are shown
 * only when the active account is one of the accounts allowed to use DCA (an exact match),
 * otherwise the reply's unauthorized message is shown.
 */
public class InitialDataLoader$1 implements Callback {
    private final InitialDataLoader loader;
    private final Activity context;
    private final InitialDataLoader.Callback callback;

    public InitialDataLoader$1(InitialDataLoader loader, Activity context, InitialDataLoader.Callback callback) {
        this.loader = loader;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        context.runOnUiThread(callback::onRequestCancelled);
    }

    @Override
    public void onResponse(Response response) throws IOException {
        if (!response.isSuccessful()) {
            response.body().close();
            context.runOnUiThread(callback::onSessionExpired);
            return;
        }
        final DCAInitialDataResponse data;
        try {
            data = new Gson().fromJson(response.body().string(), DCAInitialDataResponse.class);
        } catch (JsonParseException e) {
            context.runOnUiThread(callback::onSessionExpired);
            return;
        }
        if (data == null) {
            context.runOnUiThread(callback::onSessionExpired);
            return;
        }
        if (data.getErrorMsg() != null && !data.getErrorMsg().isEmpty()) {
            context.runOnUiThread(() -> callback.showErrorMessage(data.getErrorMsg()));
            return;
        }
        context.runOnUiThread(() -> {
            loader.initialData = data;
            AccountInfo active = UserSession.getInstance().getActiveAccount();
            if (active != null && data.getCanUseEQAccountNumbers() != null
                    && data.getCanUseEQAccountNumbers().contains(active.accountNo)) {
                callback.showPermittedContent();
            } else {
                callback.showNoPermission(data.getUnAuthorizedMessage());
            }
        });
    }
}
