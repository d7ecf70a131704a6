/*
 * Provides one dialog click listener whose kind picks both the cast of the target and the action.
 * Kind 0 dismisses the dialog and re-enables a DcaOrderFragment2 submit button. Kind 1 rebuilds a
 * RequestDialogFragment's content and restarts its current request. Any other kind hides the
 * keyboard for a CheckPinDialog and notifies its callback.
 */
package app.backtest

import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager

import app.pin.CheckPinDialog
import dialog.RequestDialogFragment

/**
 * The target's type must match kind; otherwise the cast in onClick throws ClassCastException.
 */
class DialogClickListener(@JvmField val target: Any, @JvmField val kind: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val instance = target as DcaOrderFragment2
                dialogInterface.dismiss()
                instance.submitButton.isEnabled = true
            }

            1 -> {
                val targetDialog = target as RequestDialogFragment
                // The new content is set only when the dialog exists, and the request restarts
                // only when one is stored.
                val dialogView = targetDialog.createContentView(false);
                val dialog = targetDialog.dialog;

                if (dialog != null) {
                    dialog.setContentView(dialogView);
                }

                val request = targetDialog.currentRequest;
                if (request != null) {
                    targetDialog.startRequest(request);
                }
            }

            else -> {
                val pinDialog = target as CheckPinDialog
                val checkPinCode = CheckPinDialog.DEFAULT_CODE
                // The !! throws if the pin dialog is no longer attached to an activity.
                val imm = pinDialog.activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(pinDialog.pinInput.windowToken, 0)
                pinDialog.callback.onDismissed()
            }
        }
    }
}
