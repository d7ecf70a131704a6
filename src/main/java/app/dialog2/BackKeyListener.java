/*
 * Dialog key listener that clears the main activity's session when back is released. It reports
 * every key as handled, so the dialog's own key handling, including cancel on back, never runs.
 */
package app.dialog2;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.brabetix.streaming.MainActivity;

public final class BackKeyListener implements DialogInterface.OnKeyListener {

    public final MainActivity activity;

    public BackKeyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("GestureBackNavigation")
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        MainActivity activity = this.activity;
        // Acting only on ACTION_UP keeps one press, which delivers both down and up, from clearing
        // twice.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
            activity.clearSession(null);
        }
        return true;
    }
}
