package app.data;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import app.barcode.AztecBarcodeWriter;

/**
 * Keeps the normalized digits at no more than 10 by deleting the characters just typed. editText
 * must be set before the watcher is attached.
 */
public final class MaxLengthTextWatcher implements TextWatcher {
    public EditText editText;
    public String previousText;
    public int cursorPosition;
    private int insertedCount;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Records where the edit begins and the text before it, for use in afterTextChanged.
        this.cursorPosition = start;
        this.insertedCount = after;
        this.previousText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        /* no-op */
    }

    @Override
    public void afterTextChanged(Editable s) {
        final TextView view = this.editText;
        String incoming = s.toString();
        String prevDigits = AztecBarcodeWriter.normalizeNumber(this.previousText);
        String nextDigits = AztecBarcodeWriter.normalizeNumber(incoming);

        // Acts only when the normalized length changed and the new length exceeds 10.
        if (prevDigits.length() != nextDigits.length()) {
            if (nextDigits.length() > 10) {
                // The watcher is detached around the delete so the delete does not re-enter
                // afterTextChanged.
                view.removeTextChangedListener(this);
                // Removes inserted characters, from the end of the inserted text back, until at most 10 digits remain.
                for (int end = this.cursorPosition + this.insertedCount; end > this.cursorPosition
                        && AztecBarcodeWriter.normalizeNumber(s.toString()).length() > 10; end--) {
                    s.delete(end - 1, end);
                }
                view.addTextChangedListener(this);
            }
        }
    }
}
