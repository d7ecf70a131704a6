/*
 * Dialog button handler whose action is set by kind: 0 asks an activity for the storage
 * permissions, and any other value dismisses a ChangePasswordDialog and reports cancellation.
 */
package com.brabetix.streaming.util;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;
import app.dialog3.ChangePasswordDialog;

public final class ButtonClickListener implements DialogInterface.OnClickListener {
    public final Object _this;
    public final int kind;
    public ButtonClickListener(Object ctx, int type) {
        this.kind = type;
        this._this = ctx;
    }
    @Override
    public final void onClick(DialogInterface di, int i) {
        switch (this.kind) {
            // Request code 1 identifies the result in the activity's permission callback; _this
            // must be an Activity or the cast throws.
            case 0: {
                //request permission
                ActivityCompat
                    .requestPermissions((Activity)this._this,ScreenCaptureHelper.STORAGE_PERMISSIONS, 1);
                break;
            }
            // _this must be a ChangePasswordDialog; its listener is optional and is told only
            // after the dismiss.
            default: {
                ChangePasswordDialog inst = (ChangePasswordDialog)this._this;
                inst.dismiss();
                if (inst.listener != null) inst.listener.onCancel();
            }
        }
    }
}
