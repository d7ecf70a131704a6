/*
 * Positive-button handler for the always-on confirmation dialog: it stores alwaysOnMode as true in
 * the working settings. While the fragment is shown, it refreshes the title by comparing the
 * working settings with the original snapshot, then dismisses the dialog.
 */
package com.brabetix.streaming.moremenu;

import android.content.DialogInterface;

public final class AlwaysOnConfirmListener implements DialogInterface.OnClickListener {
    public final AlwaysOnModeClickListener parent;

    public AlwaysOnConfirmListener(AlwaysOnModeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        parent.fragment.currentSettings.localSettingValue.alwaysOnMode = true;

        if (parent.fragment.active) {
            boolean unsavedState = parent.fragment.currentSettings.isSameSettings(parent.fragment.originalSettings) == false;
            parent.fragment.updateTitle(unsavedState);
        }

        dialogInterface.cancel();
    }
}
