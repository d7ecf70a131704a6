/*
 * Ignores dialog cancellation; its handler has no effect.
 */
package app.buysell;

import android.content.DialogInterface;

public final class NoOpCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialog) {}
}
