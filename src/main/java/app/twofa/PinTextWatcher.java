/*
 * Mirrors the trimmed input text, one character per box, across the pin views of
 * LoginPcTokenFragment after each edit.
 */
package app.twofa;

import android.text.Editable;
import android.text.TextWatcher;

public final class PinTextWatcher implements TextWatcher {

    public final LoginPcTokenFragment pinFields;

    public PinTextWatcher(LoginPcTokenFragment loginPcTokenFragment) {
        this.pinFields = loginPcTokenFragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String str = s.toString().trim();

        LoginPcTokenFragment loginPcTokenFragment = this.pinFields;
        int pinCount = loginPcTokenFragment.pinViews.length;
        int length = str.length();
        // Boxes beyond the text are cleared and characters beyond the boxes are dropped; with four
        // boxes, " 12 " trims to 12 and shows 1, 2, then two empty boxes.
        for (int i = 0; i < pinCount; i++) {
            loginPcTokenFragment.pinViews[i].setText(i < length ? String.valueOf(str.charAt(i)) : "");
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int i, int i2, int i3) {
    }
}
