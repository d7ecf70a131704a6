/*
 * Lazily created process-wide session state: a timer holder, the ResultHandler instance captured
 * when the session is built, a profile store whose owner handles 401 replies, and connection, busy
 * and timestamp fields.
 */
package app.session2;

import app.message.ResultHandler;
import app.message.TimerHolder;
import app.ui.DelegatingHandler;

final public class StreamingSession {
    public static StreamingSession instance;
    /**
     * Created once per session and never replaced, because the field is final.
     */
    public final TimerHolder dispatcher = new TimerHolder();
    public final ResultHandler clientConfig = ResultHandler.instance;
    public DelegatingHandler profileStore;
    public boolean connected = false;
    public boolean isBusy = false;
    public long lastUpdateTime = 0;
    public long lastRefreshTime = 0;

    public static StreamingSession getInstance() {
        if (instance == null) {
            instance = new StreamingSession();
        }
        return instance;
    }
}
