/*
 * Caps a field so that the trimmed text, normalized by AztecBarcodeWriter.normalizeNumber, is at
 * most 7 long. On overflow it deletes the character at the edit start recorded by
 * beforeTextChanged, with the watcher detached so the deletion does not trigger it again.
 */
package order.condition;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.barcode.AztecBarcodeWriter;

public final class LimitLengthWatcher implements TextWatcher {
    public int lastSelectionStart;
    /**
     * Must be set to the field this watcher is attached to before any edit occurs.
     */
    public EditText editText;

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        EditText editText = this.editText;
        if (AztecBarcodeWriter.normalizeNumber(editable.toString().trim()).length() <= 7) {
            return;
        }
        editText.removeTextChangedListener(this);
        int start = this.lastSelectionStart;
        editable.delete(start, start + 1);
        editText.addTextChangedListener(this);
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        this.lastSelectionStart = start;
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
