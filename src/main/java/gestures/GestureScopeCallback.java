package gestures;

import io.sentry.ITransaction;
import io.sentry.Scope;
import io.sentry.IScope;

/**
 * Clears the scope's transaction when it is the one the gesture listener started, so a finished
 * gesture leaves no transaction behind.
 */
public final class GestureScopeCallback implements Scope.IWithTransaction {
    private final io.sentry.android.core.internal.gestures.c_2 listener;
    private final IScope scope;

    public GestureScopeCallback(io.sentry.android.core.internal.gestures.c_2 listener, IScope scope) {
        this.listener = listener;
        this.scope = scope;
    }

    @Override
    public void accept(ITransaction transaction) {
        if (transaction == listener.a) {
            scope.clearTransaction();
        }
    }
}
