// Stand-in for the shrunk Sentry scope handed to scope callbacks: a holder of the real io.sentry.IScope whose
// members the callers read under their shrunk names (j sets the replay id, F the screen, G runs a callback with
// the transaction, q the session, r the breadcrumbs, D sets the propagation context).
package io.sentry;

import io.sentry.protocol.SentryId;
import java.util.Queue;

public final class q0_2 {
    public final IScope scope;

    public q0_2(IScope scope) {
        this.scope = scope;
    }

    public void j(SentryId replayId) {
        scope.setReplayId(replayId);
    }

    public String F() {
        return scope.getScreen();
    }

    public void G(Scope.IWithTransaction callback) {
        scope.withTransaction(callback);
    }

    public a6_2 q() {
        Session session = scope.getSession();
        return session == null ? null : new a6_2(session);
    }

    public Queue<Breadcrumb> r() {
        return scope.getBreadcrumbs();
    }

    public void D(PropagationContext context) {
        scope.setPropagationContext(context);
    }
}
