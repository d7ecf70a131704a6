// Stand-in for the shrunk Sentry session as scope callbacks read it: a holder of the real io.sentry.Session,
// c() its start time.
package io.sentry;

import java.util.Date;

public final class a6_2 {
    public final Session session;

    public a6_2(Session session) {
        this.session = session;
    }

    public Date c() {
        return session.getStarted();
    }
}
