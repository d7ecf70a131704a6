/*
 * Click handler for switches on NotificationSettingsFragment, picked by mode. Mode 0 guards the
 * broker notification switch. Turning it on without broker notification API permission in the
 * session settings flips it back off and publishes an ErrorMessage event; otherwise the title is
 * refreshed. Any other mode works only while the dalneTix alert switch is on: it clicks that
 * alert's checkbox, then refreshes the alert text and the title.
 */
package alert.criteria;

import android.view.View;

import app.analytics.AppSettings;
import app.message.RealtimeDispatcher;
import app.session2.Session;
import app.event.ErrorMessage;

import com.brabetix.streaming.R;

public final class NotiPermissionListener implements View.OnClickListener {
    public NotiPermissionListener(NotificationSettingsFragment fragment, int mode) {
        this.mode = mode;
        this.owner = fragment;
    }

    public final NotificationSettingsFragment owner;
    public final int mode;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                NotificationSettingsFragment settings = owner;
                boolean checked = settings.brokerNotificationSwitch.isChecked();
                AppSettings config = Session.getInstance().dataCache;
                // A switch that is being turned off never hits the permission check, so turning it
                // off always succeeds.
                if (checked && !config.getBrokerEnableNotificationApi()) {
                    settings.brokerNotificationSwitch.setChecked(false);
                    RealtimeDispatcher eb = (RealtimeDispatcher) settings.eventBus.helper;
                    String msg = settings.getString(R.string.msg_no_permission);
                    ErrorMessage event = new ErrorMessage(msg);
                    eb.publishEvent(event);
                } else {
                    settings.updateTitle();
                }
                break;
            default:
                NotificationSettingsFragment fragment = owner;
                if (fragment.dalneTixAlertSwitch.isChecked()) {
                    // performClick runs the checkbox's click listener within this call. The switch
                    // is then read again, and the alert text is refreshed only if it is still on.
                    fragment.dalneTixAlertCheckBox.performClick();
                    if (fragment.dalneTixAlertSwitch.isChecked()) {
                        fragment.updateDalneTixAlertText();
                    }
                    fragment.updateTitle();
                }
                break;
        }
    }
}
