/*
 * Negative-button handler for the always-on confirmation dialog: it turns the switch back off,
 * records alwaysOnMode as false in the fragment's working settings, then dismisses the dialog.
 */
package com.brabetix.streaming.moremenu;

import android.content.DialogInterface;

public final class AlwaysOnCancelListener implements DialogInterface.OnClickListener {
    public final AlwaysOnModeClickListener parent;

    public AlwaysOnCancelListener(AlwaysOnModeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        parent.fragment.alwaysOnModeSwitch.setChecked(false);
        parent.fragment.currentSettings.localSettingValue.alwaysOnMode = false;

        dialogInterface.cancel();
    }
}
