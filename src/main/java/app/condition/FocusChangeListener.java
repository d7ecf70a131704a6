/*
 * Focus listener whose kind picks the field it serves: kind 0 formats a condition row's value
 * input, and any other kind shows or hides the keyboard for a BuySellDerivFragment's pin field.
 */
package app.condition;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brabetix.streaming.buysell.BuySellDerivFragment;
import app.data.CursorToEndRunnable;
import com.brabetix.streaming.view.text.CustomEditText;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object owner;

    public FocusChangeListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        BuySellDerivFragment fragment;
        switch(this.kind) {
            case 0:
                ConditionRow row = (ConditionRow)this.owner;
                // On gaining focus, the text is passed through formatInput with commas removed, so
                // unparsable text such as "abc" becomes empty. The cursor is hidden, and a
                // CursorToEndRunnable is posted to run after this callback returns.
                if (hasFocus) {
                    CustomEditText input = row.valueInput;
                    input.setText(row.formatInput(input.getText().toString().trim().replaceAll(",", "")));
                    input = row.valueInput;
                    input.setCursorVisible(false);
                    input.post(new CursorToEndRunnable(input));
                } else {
                    row.owner.hideKeyboardAndDropdown();
                    row.valueInput.setText(row.formatInput(row.valueInput.getText().toString()));
                }
                break;
            default:
                fragment = (BuySellDerivFragment)this.owner;
                // The keyboard is managed here only when the PIN is not saved.
                if (!fragment.userSettings.savePin) {
                    if (hasFocus) {
                        CustomEditText pinInput = fragment.pin;
                        InputMethodManager manager = (InputMethodManager) fragment.getActivity().getSystemService("input_method");
                        manager.showSoftInput(pinInput, 0);
                    } else {
                        fragment.hideKeyboard(fragment.pin);
                    }
                }
        }

    }
}
