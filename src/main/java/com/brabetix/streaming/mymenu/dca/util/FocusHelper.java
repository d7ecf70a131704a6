package com.brabetix.streaming.mymenu.dca.util;

import android.view.View;
import android.widget.EditText;

/**
 * Focus and cursor moves for the input fields of the DCA and screener forms.
 */
public final class FocusHelper {

    private FocusHelper() {
    }

    public static void releaseFocus(View view) {
        view.clearFocus();
    }

    /** Selects all of a text field's content, so typing replaces it. */
    public static void select(View view) {
        if (view instanceof EditText) {
            ((EditText) view).selectAll();
        }
    }

    public static void placeCursorAtEnd(EditText editText) {
        editText.setSelection(editText.getText().length());
    }
}
