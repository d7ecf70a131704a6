/*
 * Dialog click handler that closes the dialog and then asks the alert criteria fragment to save
 * criteria using the two integers fixed at construction.
 */
package alert.criteria;

import android.content.DialogInterface;

public final class CancelAndRunListener implements DialogInterface.OnClickListener {
    public final int firstValue;
    public final int secondValue;
    public final AlertCriteriaFragment target;

    public CancelAndRunListener(AlertCriteriaFragment alertCriteriaFragment, int firstValue, int secondValue) {
        this.target = alertCriteriaFragment;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The dialog is cancelled before the save, and the which argument is ignored, so every
        // button wired to this listener saves.
        dialogInterface.cancel();
        this.target.saveCriteria(this.firstValue, this.secondValue);
    }
}
