/*
 * Handles the HTTP reply to a settings update through OkHttp's Callback interface. A failed call,
 * a non-success status, or a reply whose first '^'-separated field is "F" leaves the settings
 * unchanged. Except for a silent rejection, each of these reports an error through the manager's
 * dispatcher. Any other reply applies the snapshot's values to the session's SettingManager and
 * default account, posts UpdateCallback.onUpdated to the main thread and stores localSettingValue
 * under the current login key.
 */
package com.brabetix.streaming.user;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.event.ErrorMessage;
import com.brabetix.streaming.storage.ScreenerStorage;
import com.brabetix.streaming.user.value.AccountInfo;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public final class SettingUpdateCallback implements Callback {

    final SettingManager manager;
    /**
     * The values that were sent; they are applied only after the server accepts them.
     */
    final com.brabetix.streaming.storage.SettingSnapshot storage;
    final SettingManager.UpdateCallback callback;
    final Context context;

    public SettingUpdateCallback(final SettingManager manager,
                                 final com.brabetix.streaming.storage.SettingSnapshot storage,
                                 final SettingManager.UpdateCallback callback, final Context context) {

        this.manager = manager;
        this.storage = storage;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onFailure(Request request, IOException e) {

        manager.r2d2Client.getDispatcher().dispatch(new ErrorMessage("Update Setting fail."));

    }

    @Override
    public final void onResponse(Response res) throws IOException {

        // The body is closed here because this path does not read it, while on success string()
        // reads and closes it.
        if (!res.isSuccessful()) {
            res.body().close();
            manager.r2d2Client.getDispatcher().dispatch(new ErrorMessage("Update Setting fail."));
            return;
        }

        // Fields of the response are separated by a literal '^'
        String[] resText = res.body().string().split("\\^");

        // "F" in the first field marks a rejected update. The third field is dispatched as the
        // error text when at least three fields arrive; otherwise the rejection is silent.
        // In both cases the settings are left unchanged.
        if ("F".equals(resText[0])) {

            if (resText.length > 2) {
                manager.r2d2Client.getDispatcher().dispatch(new ErrorMessage("" + resText[2]));
                return;
            }
            return;
        }

        // Any first field other than "F", including an empty body, counts as success. Values go
        // into UserSession's settingManager, which may not be the manager used above for errors;
        // the default account comes from storage, the other fields from storage.copy().
        UserSession.getInstance().defaultAccount = new AccountInfo(storage.defaultAccount, storage.defaultAccountMarket);
        SettingManager settingManager = UserSession.getInstance().settingManager;
        com.brabetix.streaming.storage.SettingSnapshot tempSettings = storage.copy();

        settingManager.isNvdr = tempSettings.isNvdr;
        settingManager.isEnableAutoPosition = tempSettings.isEnableAutoPosition;
        settingManager.defaultAutoPosition = tempSettings.defaultAutoPosition;
        settingManager.isSavePin = tempSettings.isSavePin;
        settingManager.savePINOption = tempSettings.savePINOption;
        settingManager.isConfirmationPopup = tempSettings.isConfirmationPopup;
        settingManager.isAutoFillPrice = tempSettings.isAutoFillPrice;
        settingManager.isEnableDefaultAccount = tempSettings.isEnableDefaultAccount;
        settingManager.defaultAccount = tempSettings.defaultAccount;
        settingManager.defaultAccountMarket = tempSettings.defaultAccountMarket;
        settingManager.autoPositionType = tempSettings.autoPositionType;
        settingManager.localSettingValue = tempSettings.localSettingValue;

        // OkHttp runs this callback off the main thread, so the listener is posted to the main
        // looper. The save below runs on the calling thread and may finish before or after the
        // listener runs.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                callback.onUpdated();
            }
        });

        // Persists the applied local settings under the login key, so UserSession's userLoginInfo
        // has to be set at this point.
        ScreenerStorage.saveLocalSettingValue(context, UserSession.getInstance().settingManager.localSettingValue, UserSession.getInstance().userLoginInfo.getLoginKey());
    }
}
