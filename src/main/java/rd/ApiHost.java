package rd;

import com.brabetix.streaming.util.SessionUtils;

/** The host of the broker's account API for the logged-in session (see SessionUtils.getSessionAccount). */
public final class ApiHost {
    private ApiHost() {
    }

    public static String getHost() {
        return SessionUtils.getSessionAccount();
    }
}
