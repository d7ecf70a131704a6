/*
 * Handles a dialog cancel for one of two hosts, chosen by kind. The target must be of the matching
 * type, or the cast throws ClassCastException.
 */
package fingerprint;

import android.content.DialogInterface;

import app.buysell.BuySellEquityFragment;

import com.brabetix.streaming.fingerprint.FingerprintRecommendActivity;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final Object target;
    public final int kind;

    public CancelListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Object target = this.target;
        switch (this.kind) {
            // Any kind other than 0 treats target as a BuySellEquityFragment and enables its side
            // button again.
            default:
                ((BuySellEquityFragment)target).setEnabledState(((BuySellEquityFragment)target).sideButton,true);
                break;
            // Kind 0 closes the recommend activity with result code 11.
            case 0:
                ((FingerprintRecommendActivity)target).setResult(11);
                ((FingerprintRecommendActivity)target).finish();
                break;
        }
    }
}
