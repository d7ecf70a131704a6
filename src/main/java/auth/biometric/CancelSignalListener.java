/*
 * Listener attached to a prompt's CancellationSignal; its constructor and its onCancel both have
 * empty bodies.
 */
package auth.biometric;

import android.os.CancellationSignal;

public final class CancelSignalListener implements CancellationSignal.OnCancelListener {

    public CancelSignalListener(BiometricCallback callback) {
    }

    @Override 
    public final void onCancel() {
    }
}
