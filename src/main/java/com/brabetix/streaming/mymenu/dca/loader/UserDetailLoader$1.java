package com.brabetix.streaming.mymenu.dca.loader;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.brabetix.streaming.mymenu.model.DCAUserDetail;
import com.brabetix.streaming.user.UserSession;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import order.condition2.ConditionalOrder;

/**
 * The reply of the user-detail request, the gateway's list of the active account's plans: they are
 * kept on the loader as that account's group and handed to the tabs.
 */
public class UserDetailLoader$1 implements Callback {
    private final UserDetailLoader loader;
    private final Activity context;
    private final UserDetailLoader.Callback callback;

    public UserDetailLoader$1(UserDetailLoader loader, Activity context, UserDetailLoader.Callback callback) {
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
        final List<ConditionalOrder> orders;
        try {
            orders = new Gson().fromJson(response.body().string(), new TypeToken<ArrayList<ConditionalOrder>>() { }.getType());
        } catch (JsonParseException e) {
            context.runOnUiThread(callback::onSessionExpired);
            return;
        }
        if (orders == null) {
            context.runOnUiThread(callback::onSessionExpired);
            return;
        }
        context.runOnUiThread(() -> {
            if (UserSession.getInstance().getActiveAccount() == null) {
                callback.onSessionExpired();
                return;
            }
            DCAUserDetail detail = new DCAUserDetail();
            detail.fill(UserSession.getInstance().getActiveAccount().accountNo, orders);
            loader.userDetail = detail;
            callback.onLoadingStarted();
            callback.dispatchDataToPages();
        });
    }
}
