/*
 * Implements both quick-volume dialog callbacks with empty bodies, so showing or dismissing the
 * dialog has no effect.
 */
package app.dalnetix;

import com.brabetix.streaming.buysell.dialog.QuickVolumeDialog;

public final class QuickVolumeDialogListener implements QuickVolumeDialog.QuickVolumeDialogListener {
    @Override
    public final void onDismissed() {
    }

    @Override
    public final void onShown() {
    }
}
