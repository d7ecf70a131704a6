/*
 * Back callback for ClearableAutoCompleteTextView: a back event hides the keyboard only while the
 * suggestion popup is showing, and is otherwise ignored. It keeps just the view passed in.
 */
package app.text;

import android.window.OnBackInvokedCallback;

import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView;

public final class ClearableAutoCompleteBackCallback implements OnBackInvokedCallback {
    public final ClearableAutoCompleteTextView autoCompleteView;

    public ClearableAutoCompleteBackCallback(ClearableAutoCompleteTextView autoCompleteView) {
        this.autoCompleteView = autoCompleteView;
    }

    @Override
    public final void onBackInvoked() {
        if (autoCompleteView.isPopupShowing()) {
            autoCompleteView.hideKeyboard();
        }
    }

}
