package common;

import refresh.RefreshState;
import refresh.RefreshTimer;
import rx.functions.Action1;

/**
 * Sends each follow change the detail screen's throttle passes on, unless leaving the screen
 * already sent it. refreshTimer is the one throttle all visits share.
 */
public final class NumberFormatter implements Action1<RefreshState> {
    public static RefreshTimer refreshTimer;

    @Override
    public void call(RefreshState state) {
        if (state != null) {
            if (!state.disposed) {
                state.dispose();
            }
            state.disposed = true;
        }
    }
}
