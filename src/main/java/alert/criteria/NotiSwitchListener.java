/*
 * Click handler for NotificationSettingsFragment with two modes. Mode 0 handles the main
 * notification switch. Turning it on is reverted, and the session settings then route the request
 * to a disclaimer dialog, to a check of the maximum user notifications with a MainThreadCallback,
 * or to an alert showing the configured error message. Turning it off hides the configuration
 * zone. Both paths end by refreshing the title, which is the only thing any other mode does.
 */
package alert.criteria;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.analytics.AppSettings;
import app.dialog2.DialogHelper;
import app.dialog3.DisclaimerDialog;
import app.session2.Session;

public final class NotiSwitchListener implements View.OnClickListener {
    public final NotificationSettingsFragment owner;
    public final int mode;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                NotificationSettingsFragment fragment = this.owner;
                boolean checked = fragment.notiSwitch.isChecked();
                AppSettings config = Session.getInstance().dataCache;
                // The branches are checked in order: getCanUseNotification takes priority over
                // getAutoAddNotification, and the error alert appears only when both are false.
                if (checked) {
                    // The switch stays unchecked while the dialog or the check is pending,
                    // whichever branch runs.
                    fragment.notiSwitch.setChecked(false);
                    if (config.getCanUseNotification()) {
                        DisclaimerDialog dialog = new DisclaimerDialog();
                        dialog.listener = fragment;
                        String tag = "NotiDisclaimerDialogFragment";
                        dialog.show(fragment.activity.getSupportFragmentManager(), tag);
                    } else if (config.getAutoAddNotification()) {
                        FragmentActivity activity = fragment.getActivity();
                        MainThreadCallback callback = new MainThreadCallback(fragment);
                        NotiSettingChecker.checkMaxUserNotification(activity, fragment.eventBus, callback);
                    } else {
                        FragmentActivity context = fragment.getActivity();
                        String msg = config.getNotificationErrorMessage();
                        DialogHelper.showAlert(context, msg, null, false);
                    }
                } else {
                    // No dialog is involved in switching off, so the zone is hidden straight away.
                    fragment.notiConfigZone.setVisibility(View.GONE);
                }
                fragment.updateTitle();
                return;
            default:
                NotificationSettingsFragment settings = this.owner;
                settings.updateTitle();
                return;
        }
    }

    public NotiSwitchListener(NotificationSettingsFragment notificationSettingsFragment, int mode) {
        this.mode = mode;
        this.owner = notificationSettingsFragment;
    }
}
