// Helper that the code calls under this library package but that the served Glide does not have (it sits here
// because the code names it here): the login check and the gateway base URL that the DCA requests are built on.
package com.bumptech.glide.manager;

import app.session2.Session;
import com.brabetix.streaming.util.SessionUtils;

public final class f_2 {
    /** True once a login has stored the user's connection in the session. */
    public static boolean l() {
        return Session.getInstance().connection != null;
    }

    /** The gateway base URL: https:// and the session's gateway host. */
    public static String c() {
        return "https://" + SessionUtils.getSessionAccount();
    }
}
