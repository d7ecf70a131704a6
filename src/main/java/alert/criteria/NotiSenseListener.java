/*
 * Click handler for NotificationSettingsFragment chosen by mode. In mode 0, turning the sense
 * switch on is undone at once and a SenseDisclaimerDialog is shown, with the fragment as its
 * listener; the title is refreshed either way. Any other mode works only while the price/volume
 * alert switch is on: it clicks that alert's checkbox, then refreshes the text and the title.
 */
package alert.criteria;

import android.view.View;

import app.dialog3.SenseDisclaimerDialog;

public final class NotiSenseListener implements View.OnClickListener {
    public NotiSenseListener(NotificationSettingsFragment fragment, int mode) {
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
                if (settings.senseSwitch.isChecked()) {
                    // The check from the tap is undone before the disclaimer opens, so the switch
                    // reads off while the dialog is shown.
                    settings.senseSwitch.setChecked(false);
                    SenseDisclaimerDialog dialog = new SenseDisclaimerDialog();
                    dialog.listener = settings;

                    String tag = "SenseDisclaimerFragment";
                    dialog.show(settings.activity.getSupportFragmentManager(), tag);
                }
                settings.updateTitle();
                break;
            default:
                NotificationSettingsFragment fragment = owner;
                if (fragment.priceVolumeAlertSwitch.isChecked()) {
                    fragment.priceVolumeAlertCheckBox.performClick();
                    // The switch is read again after performClick, because the checkbox's listener
                    // has already run by this point.
                    if (fragment.priceVolumeAlertSwitch.isChecked()) {
                        fragment.updatePriceVolumeAlertText();
                    }
                    fragment.updateTitle();
                }
                break;
        }
    }
}
