package app.input;

import android.widget.EditText;

/**
 * Stand-in for the text field with a show/hide password toggle that app.ui.ActionClickListener
 * (case 10) drives: inputView is the field whose masking the toggle flips, and updateState is
 * where the toggle icon would follow; this stand-in draws no icon.
 */
public class PasswordField {
    public EditText inputView;

    public void updateState() {
    }
}
