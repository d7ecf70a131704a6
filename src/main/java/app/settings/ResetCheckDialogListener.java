/*
 * Dialog button listener that turns a setting off and closes the dialog. With variant 0 the owner
 * must be an OrderEntryFragment, and its NVDR switch and saved NVDR flag are cleared. With any
 * other variant the owner must be a SecuritySettingsPage, and its always-on switch and saved
 * always-on mode are cleared. A wrong owner type throws ClassCastException.
 */
package app.settings;

import android.content.DialogInterface;

import app.tabs.BaseFragment;

public final class ResetCheckDialogListener implements DialogInterface.OnClickListener {

    public final int variant;
    public final BaseFragment owner;

    public ResetCheckDialogListener(BaseFragment owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (variant) {
            case 0: onClick$OrderEntryFragment(dialog, which); return;
            default: onClick$SecuritySettingsPage(dialog, which); return;
        }
    }

    private void onClick$OrderEntryFragment(final DialogInterface dialog, final int which) {
        final OrderEntryFragment $this = (OrderEntryFragment)owner;
        // The switch and the saved value are both set to false, so the screen and the stored
        // setting agree.
        $this.nvdrSwitch.setChecked(false);
        $this.savedSetting.isNVDR = false;
        dialog.cancel();
    }

    private void onClick$SecuritySettingsPage(final DialogInterface dialog, final int which) {
        final SecuritySettingsPage $this = (SecuritySettingsPage)owner;
        // Same pattern: the visible switch and the local setting value are cleared together before
        // the dialog is cancelled.
        $this.alwaysOnSwitch.setChecked(false);
        $this.savedSettings.localSettingValue.alwaysOnMode = false;
        dialog.cancel();
    }
}
