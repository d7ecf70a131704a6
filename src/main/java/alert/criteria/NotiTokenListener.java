/*
 * Click handler for NotificationSettingsFragment chosen by mode. Mode 0 refreshes the title, and
 * also the order alert text when that switch is on. Any other mode saves the settings under the
 * current chart page and subpage. Then, only if the settings had changed, it requests the Firebase
 * messaging token and passes the result to one of two activity-bound receivers, chosen by whether
 * any notification switch is on.
 */
package alert.criteria;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.messaging.FirebaseMessaging;

import app.ui.DelegatingCallback;
import app.ui.DelegatingHandler;
import app.core.AppContext;
import events.ChartConfig;

public final class NotiTokenListener implements View.OnClickListener {
    public NotiTokenListener(NotificationSettingsFragment fragment, int mode) {
        this.mode = mode;
        this.owner = fragment;
    }

    public final int mode;
    public final NotificationSettingsFragment owner;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                NotificationSettingsFragment settings = owner;
                settings.updateTitle();
                if (settings.orderAlertSwitch.isChecked()) {
                    settings.updateOrderAlertText();
                }
                break;
            default:
                NotificationSettingsFragment fragment = owner;
                // This is captured before saveSettings runs, so the token step depends on the
                // state from before the save.
                boolean isChanged = fragment.hasChanged();
                ChartConfig config = AppContext.getInstance().getChartConfig();
                fragment.saveSettings(config.page, config.subPage);
                int zone = 0;
                // zone is 1 when any of the sense, notification or broker switches is on, and 0
                // only when all three are off. For example, with only the broker switch on, zone
                // is 1.
                if (!fragment.senseSwitch.isChecked() && !fragment.notiSwitch.isChecked() && !fragment.brokerNotificationSwitch.isChecked()) {
                    zone = 0;
                } else {
                    zone = 1;
                }

                if (isChanged) {
                    // Both branches fetch the token the same way and differ only in the receiver:
                    // DelegatingCallback for zone 1 and DelegatingHandler for zone 0.
                    if (zone != 0) {
                        FragmentActivity activity = fragment.getActivity();
                        DelegatingCallback callback = new DelegatingCallback(activity);

                        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                        messaging.getToken().addOnCompleteListener(new com.google.gson.internal.f_2(callback));
                    } else {
                        FragmentActivity activity = fragment.getActivity();
                        DelegatingHandler handler = new DelegatingHandler(activity);

                        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                        messaging.getToken().addOnCompleteListener(new com.google.gson.internal.f_2(handler));
                    }
                }
                break;
        }
    }
}
