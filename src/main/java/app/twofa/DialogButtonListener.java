/*
 * Dialog button handler whose behavior depends on action. With 0, target is treated as a
 * VerifyOtpFragment and its host is finished as cancelled. With any other value, target is treated
 * as an EditText and given focus.
 */
package app.twofa;

import android.content.DialogInterface;
import android.widget.EditText;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    public DialogButtonListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        switch (this.action) {
            case 0:
                ((VerifyOtpFragment) this.target).host.finishCancelled();
                return;
            default:
                EditText editText = (EditText) target;
                // A null field leaves focus where it is and the click does nothing more.
                if (editText != null) {
                    editText.requestFocus();
                    return;
                }
        }
    }
}
