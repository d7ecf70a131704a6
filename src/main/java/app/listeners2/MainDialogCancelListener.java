package app.listeners2;

import android.content.DialogInterface;

import com.brabetix.streaming.MainActivity;

/**
 * Drops this listener from the activity's dialog collection when the dialog is cancelled.
 */
public final class MainDialogCancelListener implements DialogInterface.OnCancelListener {
    public final MainActivity activity;

    public MainDialogCancelListener(MainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // This removes something only if this same listener instance was stored in dialogs.
        this.activity.dialogs.remove(this);
    }
}
