/*
 * Click handler for the always-on toggle. The ToggleButton has already flipped when onClick runs,
 * so its new checked state picks the path. Switching on opens a confirm dialog whose two buttons
 * decide the stored value. Switching off writes false at once and refreshes the title if the
 * fragment is active.
 */
package com.brabetix.streaming.moremenu;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ToggleButton;

import com.brabetix.streaming.R;

public final class AlwaysOnModeClickListener implements View.OnClickListener {
    public final SecurityFragment fragment;

    public AlwaysOnModeClickListener(SecurityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        boolean checked = ((ToggleButton) view).isChecked();
        if (checked) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.mainActivity);
            builder.setTitle(this.fragment.getString(R.string.alert_confirm_title));
            builder.setMessage(this.fragment.getString(R.string.alert_confirm_always_on_mode));
            // Not cancelable, so back-press cannot close the dialog and leave the switch checked
            // while alwaysOnMode keeps its old value.
            builder.setCancelable(false);

            builder.setPositiveButton(this.fragment.getString(R.string.alert_confirm), new AlwaysOnConfirmListener(this));

            builder.setNegativeButton(this.fragment.getString(R.string.alert_cancel), new AlwaysOnCancelListener(this));

            AlertDialog alert = builder.create();
            alert.show();
        } else {
            fragment.currentSettings.localSettingValue.alwaysOnMode = false;

            if (fragment.active) {
                boolean unsavedState = fragment.currentSettings.isSameSettings(fragment.originalSettings) == false;
                fragment.updateTitle(unsavedState);
            }
        }
    }

}
