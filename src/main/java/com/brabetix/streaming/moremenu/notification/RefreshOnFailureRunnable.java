/*
 * Recomputes the settings title on the main thread after a failed save. The stored settings are
 * unchanged, so unsaved edits keep the star.
 */
package com.brabetix.streaming.moremenu.notification;

public final class RefreshOnFailureRunnable implements Runnable {

    public final SaveSettingCallback callback;

    public RefreshOnFailureRunnable(SaveSettingCallback saveSettingCallback) {
        this.callback = saveSettingCallback;
    }

    @Override
    public final void run() {
        callback.fragment.updateSettingTitle();
    }
}
