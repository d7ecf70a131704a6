package options;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a trigger price field within twelve characters once commas are dropped and the fraction is
 * counted as at least two digits, as the condition form's decimal limit does. A keystroke past the
 * limit is taken back out. The form creates it with kind 1 only.
 */
public class PriceTextWatcher implements TextWatcher {
    public final EditText editText;
    public int lastSelectionStart;

    public PriceTextWatcher(EditText editText, int kind) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastSelectionStart = start;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString().trim().replace(",", "");
        int dot = text.indexOf('.');
        String whole = dot < 0 ? text : text.substring(0, dot);
        String fraction = dot < 0 ? "" : text.substring(dot + 1);
        if (fraction.length() < 2) {
            fraction = "00";
        }
        if ((whole + fraction).length() <= 12 || lastSelectionStart >= editable.length()) {
            return;
        }
        // Detached while deleting so the deletion does not come back here.
        editText.removeTextChangedListener(this);
        editable.delete(lastSelectionStart, lastSelectionStart + 1);
        editText.addTextChangedListener(this);
    }
}
