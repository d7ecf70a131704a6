package refresh;

import disposables.TimerHandle;
import reactive.RefreshSource;

/**
 * The detail screen's follow-change throttle: source takes the changes, handle is the running
 * subscription and callback the last change queued.
 */
public final class RefreshTimer {
    public RefreshSource<RefreshState> source;
    public TimerHandle handle;
    public RefreshState callback;
}
