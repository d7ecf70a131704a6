/*
 * Handles the reply to a notification settings save. Every path removes the request's tag from the
 * fragment's pending set and dismisses the progress dialog. A transport failure or an unsuccessful
 * response reports an error and leaves the stored AlertSettings untouched; after a transport
 * failure, a title refresh is also posted to the main thread. A successful response starts sense
 * background work if this save turned sense on, copies the controls into the stored settings, and
 * then posts RefreshOnSuccessRunnable to clear the dirty marker and switch page.
 */
package com.brabetix.streaming.moremenu.notification;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.analytics.AlertSettings;

import com.brabetix.streaming.service.background.SenseStatCollectorIntentService;

import com.brabetix.streaming.util.ApiRequest;

import app.event.ErrorMessage;

import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;

import java.io.IOException;


import ib.ScreenerCache;

import app.message.RealtimeDispatcher;

import app.session2.Session;

public final class SaveSettingCallback implements HttpCallback {

    public final NotiSettingFragment fragment;
    public final ApiRequest request;
    public final ProgressDialog dialog;
    public final Session appSession;
    /**
     * Target page and subpage passed to MainActivity.switchPage after a successful save.
     */
    public final int first;
    public final int second;


    public SaveSettingCallback(NotiSettingFragment fragment, ApiRequest request, ProgressDialog dialog, Session appSession, int first, int second) {
        this.fragment = fragment;
        this.request = request;
        this.dialog = dialog;
        this.appSession = appSession;
        this.first = first;
        this.second = second;
    }

    /**
     * Called when the request did not complete. The refresh is posted to the main looper so its
     * view updates run on the UI thread.
     */
    @Override
    public final void onFailure(HttpCall call, IOException e) {
        fragment.pendingRequests.remove(request.tag);
        ((RealtimeDispatcher) fragment.serviceHolder.helper).publishEvent(new ErrorMessage("Update Notification Setting fail."));
        (new Handler(Looper.getMainLooper())).post(new RefreshOnFailureRunnable(this));
        dialog.dismiss();
    }

    @Override
    public final void onResponse(HttpCall call, HttpResponse response) {
        fragment.pendingRequests.remove(request.tag);
        if (!response.isSuccessful()) {
            // The title is not refreshed here. The form still differs from storage, so the star
            // stays.
            androidx.activity.UiText.showError("Update Notification Setting fail.", (RealtimeDispatcher) fragment.serviceHolder.helper);
        } else {
            // ENABLE_SENSE work is queued only for an off-to-on change. UPDATE_ALL_PORT work is
            // added when the sense configuration enables initial port fetching.
            if (fragment.senseEnabling) {
                FragmentActivity activity = fragment.getActivity();
                Intent intent = new Intent();
                intent.setAction("com.brabetix.streaming.service.background.action.ENABLE_SENSE");
                SenseStatCollectorIntentService.enqueueWork(activity, intent);
                if (appSession.dataCache.getSenseConfig().getEnableGetInitPort()) {
                    FragmentActivity portActivity = fragment.getActivity();
                    Intent portIntent = new Intent();
                    portIntent.setAction("com.brabetix.streaming.service.background.action.UPDATE_ALL_PORT");
                    SenseStatCollectorIntentService.enqueueWork(portActivity, portIntent);
                }
            }

            // The stored copy is filled from the controls as they are when the response arrives,
            // and the sense field is set only while sense is enabled. This must finish before
            // RefreshOnSuccessRunnable runs, so that its title recompute finds no differences and
            // removes the star.
            AlertSettings mySettings = Session.getInstance().dataCache.getNotificationMobileSetting();
            if (ScreenerCache.getInstance().isSenseEnabled()) {
                mySettings.setSense(fragment.senseSwitch.isChecked());
            }

            mySettings.setNotification(fragment.notiSwitch.isChecked());
            mySettings.setBrokerApiNotification(fragment.brokerNofiticationSwitch.isChecked());
            mySettings.setSoundAlert(fragment.soundAlertSwitch.isChecked());
            mySettings.setPriceVolumeShowInNotification(fragment.priceVolumeAlertSwitch.isChecked());
            mySettings.setPriceVolumeAlertPopup(fragment.priceVolumeAlertPopup.isChecked());
            mySettings.setOrderShowInNotification(fragment.orderAlertSwitch.isChecked());
            mySettings.setOrderAlertPopup(fragment.orderAlertPopup.isChecked());
            mySettings.setDcaOrderShowInNotification(fragment.dcaAlertSwitch.isChecked());
            mySettings.setDCAOrderAlertPopup(fragment.dcaAlertPopup.isChecked());
            mySettings.setConditionOrderShowInNotification(fragment.dalneTixAlertSwitch.isChecked());
            mySettings.setConditionOrderAlertPopup(fragment.dalneTixAlertPopup.isChecked());
            mySettings.setStockSummaryAlert(fragment.stockSummaryAlertSwitch.isChecked());
            mySettings.setMarketSummaryAlert(fragment.marketSummSwitch.isChecked());
            mySettings.setMostActiveValueAlert(fragment.mostActiveValueSwitch.isChecked());
            mySettings.setMostActiveVolumeAlert(fragment.mostActiveVolumeSwitch.isChecked());
            mySettings.setInvestorTypeAlert(fragment.investorTypeSwitch.isChecked());
            mySettings.setBrokerAnnouncement(fragment.announcementSwitch.isChecked());

            (new Handler(Looper.getMainLooper())).post(new RefreshOnSuccessRunnable(this));
        }
        dialog.dismiss();
    }
}
