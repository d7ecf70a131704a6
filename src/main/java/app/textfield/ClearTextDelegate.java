package app.textfield;

import android.widget.EditText;

/**
 * The clear-text end icon of a text field. Its click (ClickHandler code 11) empties the field's
 * text, then calls onClear.
 */
public interface ClearTextDelegate {
    EditText getEditText();

    void onClear();
}
