/*
 * Back callback that hides the keyboard of the held CustomEditText on every back event, with no
 * condition, unlike the auto-complete callbacks.
 */
package app.text;

import android.window.OnBackInvokedCallback;

import com.brabetix.streaming.view.text.CustomEditText;

public final class CustomEditTextBackCallback implements OnBackInvokedCallback {
    public final CustomEditText editText;

    public CustomEditTextBackCallback(CustomEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onBackInvoked() {
        editText.hideKeyboard();
    }

}
