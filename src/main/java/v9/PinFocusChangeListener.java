package v9;

import android.view.View;

import app.dialog3.FocusChangeHandler;
import util.subscription.SubjectHolder;

/**
 * Focus of an older change-password field (kind 2): while the field has focus its typed values
 * are settled (500 ms) and handed to the listener; losing focus hands over the last one (see
 * FocusChangeHandler, mode 0).
 */
public final class PinFocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    public final FocusChangeHandler handler;

    public PinFocusChangeListener(int kind, SubjectHolder<String> subject, SubjectHolder.ValueListener listener) {
        this.kind = kind;
        this.handler = new FocusChangeHandler(0, subject, listener);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        handler.onFocusChange(v, hasFocus);
    }
}
