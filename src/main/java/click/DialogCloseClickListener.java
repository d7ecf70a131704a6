package click;

import android.view.View;

import com.brabetix.streaming.twofa.view.LoginPcByTokenFragment;

/**
 * Taps on the older token screen's six boxes (kind 10): they open the keyboard on the hidden token
 * field.
 */
public final class DialogCloseClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogCloseClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 10) {
            LoginPcByTokenFragment.showSoftKeyboard((LoginPcByTokenFragment) target);
        }
    }
}
