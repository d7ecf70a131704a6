/*
 * Runs on the main thread after a successful save. It recomputes the title, which drops the star
 * because the stored settings now match the form. It then takes the saved position from
 * CriteriaPositionStore and switches MainActivity to the page and subpage the callback carries.
 */
package com.brabetix.streaming.moremenu.notification;

import androidx.lifecycle.CriteriaPositionStore;

import com.brabetix.streaming.MainActivity;

public final class RefreshOnSuccessRunnable implements Runnable {

    public final SaveSettingCallback callback;

    public RefreshOnSuccessRunnable(SaveSettingCallback saveSettingCallback) {
        this.callback = saveSettingCallback;
    }

    @Override
    public final void run() {
        SaveSettingCallback saveSettingCallback = callback;
        saveSettingCallback.fragment.updateSettingTitle();

        int first = saveSettingCallback.first;
        int second = saveSettingCallback.second;
        NotiSettingFragment fragment = saveSettingCallback.fragment;

        // Take removes the position that clickSaveNotificationSetting only peeked, since the page
        // is being left.
        CriteriaPositionStore.getInstance().take();
        ((MainActivity) fragment.getActivity()).switchPage(first,
                second, false, true, true);
    }
}
