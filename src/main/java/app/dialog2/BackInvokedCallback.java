/*
 * Routes the platform back-gesture callback to one of two targets, picked by an integer mode. Mode
 * 0 treats the target as the main activity and clears its session. Any other mode treats the
 * target as a search view and drops its focus.
 */
package app.dialog2;

import android.view.KeyEvent;
import android.window.OnBackInvokedCallback;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.view.ClearableFocusSearchView;

public final class BackInvokedCallback implements OnBackInvokedCallback {

    public final KeyEvent.Callback target;
    public final int mode;

    public BackInvokedCallback(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    public final void onBackInvoked() {
        int mode = this.mode;
        KeyEvent.Callback target = this.target;
        switch (mode) {
            case 0: {
                ((MainActivity) target).clearSession(null);
                break;
            }
            default: {
                ClearableFocusSearchView searchView = (ClearableFocusSearchView) target;
                int defaultFlag = ClearableFocusSearchView.DEFAULT_FLAG;
                boolean hasFocus = searchView.hasFocus();
                if (hasFocus || searchView.findFocus() != null) {
                    searchView.clearFocus();
                }
            }
        }
    }
}
