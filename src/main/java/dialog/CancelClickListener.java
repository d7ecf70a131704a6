package dialog;

import android.content.DialogInterface;
import android.widget.Button;

/** Cancel on the DCA order confirmation: closes it and lets the order be submitted again. */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    private final Button submitButton;

    public CancelClickListener(Button submitButton) {
        this.submitButton = submitButton;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        submitButton.setEnabled(true);
    }
}
