// Stand-in for Sentry's neutral runtime manager (newer Sentry versions have it; the served 7.14.0 does not):
// runWithRelaxedPolicy runs the callback and returns its value. Here no thread policy is relaxed around it.
package io.sentry.util.runtime;

public final class NeutralRuntimeManager implements IRuntimeManager {
    @Override
    public Object runWithRelaxedPolicy(IRuntimeManagerCallback callback) {
        return callback.run();
    }
}
