/*
 * Click handler for NotificationSettingsFragment whose action is fixed by mode. Mode 0 only
 * refreshes the fragment title. Any other mode refreshes the dalneTix alert text, and does so only
 * while that alert switch is checked.
 */
package alert.criteria;

import android.view.View;

public final class NotiCloseListener implements View.OnClickListener {
    public NotiCloseListener(NotificationSettingsFragment fragment, int mode) {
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
                settings.updateTitle();
                break;
            default:
                NotificationSettingsFragment fragment = owner;
                if (fragment.dalneTixAlertSwitch.isChecked()) {
                    fragment.updateDalneTixAlertText();
                    break;
                }
        }
    }
}
