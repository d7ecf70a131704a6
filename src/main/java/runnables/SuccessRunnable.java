package runnables;

import java.util.ArrayList;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.moremenu.notification.NotiAlertCriteriaFragment;
import com.brabetix.streaming.moremenu.notification.SaveCriteriaCallback;

import app.analytics.AlertSettings;
import app.session2.Session;

/**
 * Runs on the UI thread after a criteria save. Mode 0 (accepted): the stored alert settings take
 * the lists that were sent, the rows are rebuilt and the saved position opens. Mode 1 (the reply
 * could not be read): only the progress dialog goes.
 */
public final class SuccessRunnable implements Runnable {
    public final SaveCriteriaCallback callback;
    public final int mode;

    public SuccessRunnable(SaveCriteriaCallback callback, int mode) {
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void run() {
        callback.dialog.dismiss();
        if (mode != 0) {
            return;
        }
        NotiAlertCriteriaFragment fragment = callback.outget;
        AlertSettings settings = Session.getInstance().dataCache.getNotificationMobileSetting();
        settings.setPriceVolConditions((ArrayList) callback.priceVolConditions);
        settings.setNews((ArrayList) callback.newsLists);
        fragment.reloadCriteriaViews();
        fragment.updateSettingTitle();
        ((MainActivity) fragment.getActivity()).openCriteriaEditor(callback.groupIndex, callback.position, false, true, true);
    }
}
