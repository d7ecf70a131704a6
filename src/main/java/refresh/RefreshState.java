package refresh;

/**
 * A queued follow change of the detail screen. dispose sends it; disposed marks it sent, so it is
 * sent once whether the throttle passes it on or leaving the screen flushes it.
 */
public abstract class RefreshState {
    public boolean disposed;

    public abstract void dispose();
}
