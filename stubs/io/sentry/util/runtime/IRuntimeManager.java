// Stand-in for Sentry's runtime manager interface of newer Sentry versions (not in the served 7.14.0):
// runWithRelaxedPolicy runs an IRuntimeManagerCallback and returns what its run gives.
package io.sentry.util.runtime;

public interface IRuntimeManager {
    Object runWithRelaxedPolicy(IRuntimeManagerCallback callback);

    interface IRuntimeManagerCallback {
        Object run();
    }
}
