/*
 * Dialog button listener whose kind picks the action: kind 0 clears the session in TwoFaActivity
 * and finishes it, and any other kind finishes a LoginViaStreamingActivity.
 */
package app.twofa;

import android.content.DialogInterface;

import com.brabetix.streaming.LoginViaStreamingActivity;
import com.brabetix.streaming.twofa.view.TwoFaActivity;

public final class TwoFaDialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    public TwoFaDialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int kind = this.kind;
        Object target = this.target;
        // The target must be the activity type that matches the kind, or the cast throws
        // ClassCastException.
        switch (kind) {
            case 0:
                TwoFaActivity twoFaActivity = (TwoFaActivity) target;
                int i = TwoFaActivity.RESULT_DEFAULT;
                twoFaActivity.clearSessionAndFinish();
                return;
            default:
                ((LoginViaStreamingActivity) target).finish();
                return;
        }
    }
}
