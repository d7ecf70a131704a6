/*
 * Back callback for ClearableAutoCompleteTextView1: on back, it hides the keyboard only while the
 * suggestion popup is showing, and otherwise does nothing. It holds only the view given at
 * construction.
 */
package app.text;

import android.window.OnBackInvokedCallback;

import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView1;

public final class ClearableAutoComplete1BackCallback implements OnBackInvokedCallback {
    public final ClearableAutoCompleteTextView1 autoCompleteView;

    public ClearableAutoComplete1BackCallback(ClearableAutoCompleteTextView1 autoCompleteView) {
        this.autoCompleteView = autoCompleteView;
    }

    @Override
    public final void onBackInvoked() {
        if (autoCompleteView.isPopupShowing()) {
            autoCompleteView.hideKeyboard();
        }
    }

}
