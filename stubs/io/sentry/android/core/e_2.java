// Stand-in for the shrunk Sentry activity-lifecycle scope callback: it makes the activity's transaction the
// scope's transaction when the scope has none.
package io.sentry.android.core;

import io.sentry.ITransaction;
import io.sentry.Scope;
import io.sentry.IScope;

public final class e_2 implements Scope.IWithTransaction {
    private final ITransaction transaction;
    private final IScope scope;

    public e_2(ITransaction transaction, IScope scope) {
        this.transaction = transaction;
        this.scope = scope;
    }

    @Override
    public void accept(ITransaction scopeTransaction) {
        if (scopeTransaction == null) {
            scope.setTransaction(transaction);
        }
    }
}
