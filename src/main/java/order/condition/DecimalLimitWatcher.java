/*
 * Limits the digits in an EditText by undoing the last typed character when a computed length
 * passes 12.
 */
package order.condition;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.barcode.AztecBarcodeWriter;

public final class DecimalLimitWatcher implements TextWatcher {
    public int lastSelectionStart;
    public EditText editText;

    /**
     * Counts the normalized trimmed text plus its fractional part, where a fraction shorter than
     * two characters counts as "00". For example, "12.5" has the fraction "5", which is counted as
     * "00". If the total exceeds 12, the character at the start recorded in beforeTextChanged is
     * deleted. editText must be set beforehand.
     */
    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        EditText editText = this.editText;
        String trim = editable.toString().trim();
        int length = trim.length();
        String substring = trim.contains(".") ? trim.substring(trim.indexOf(46) + 1, length) : "";
        if (substring.length() < 2) {
            substring = "00";
        }
        if ((AztecBarcodeWriter.normalizeNumber(trim) + substring).length() <= 12) {
            return;
        }
        // The watcher is detached during the delete so that the edit does not re-enter this
        // method.
        editText.removeTextChangedListener(this);
        int start = this.lastSelectionStart;
        editable.delete(start, start + 1);
        editText.addTextChangedListener(this);
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Records where the edit began, so afterTextChanged removes the character at that
        // position.
        this.lastSelectionStart = start;
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
