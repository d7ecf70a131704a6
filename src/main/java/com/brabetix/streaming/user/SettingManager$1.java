package com.brabetix.streaming.user;

import android.content.Context;

import com.brabetix.streaming.storage.LocalSetting;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * The settings-update reply of the older settings screen: handled as SettingUpdateCallback does,
 * with the edited settings sent under user.SettingManager's names.
 */
public final class SettingManager$1 implements Callback {
    public final SettingUpdateCallback callback;

    public SettingManager$1(SettingManager manager, LocalSetting setting, SettingManager.UpdateCallback updateCallback, Context context) {
        this.callback = new SettingUpdateCallback(manager, setting.toSnapshot(), updateCallback, context);
    }

    @Override
    public void onFailure(Request request, IOException e) {
        callback.onFailure(request, e);
    }

    @Override
    public void onResponse(Response response) throws IOException {
        callback.onResponse(response);
    }
}
