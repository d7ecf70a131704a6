/*
 * Click handler for NotificationSettingsFragment chosen by mode. Mode 0 inverts the DCA alert
 * checkbox. Any other mode works only while the order alert switch is on: it clicks the order
 * alert checkbox, refreshes the order alert text if the switch is still on, and then refreshes the
 * title.
 */
package alert.criteria;

import android.view.View;

public final class NotiToggleListener implements View.OnClickListener {
    public NotiToggleListener(NotificationSettingsFragment fragment, int mode) {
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
                boolean checked = settings.dcaAlertCheckBox.isChecked();
                // The checkbox is flipped with setChecked instead of performClick, so its own
                // click listener does not run.
                settings.dcaAlertCheckBox.setChecked(!checked);
                break;
            default:
                NotificationSettingsFragment fragment = owner;
                if (fragment.orderAlertSwitch.isChecked()) {
                    // performClick runs the checkbox listener within this call, which is why the
                    // switch is read again just below.
                    fragment.orderAlertCheckBox.performClick();
                    if (fragment.orderAlertSwitch.isChecked()) {
                        fragment.updateOrderAlertText();
                    }
                    fragment.updateTitle();
                }
                break;
        }
    }
}
