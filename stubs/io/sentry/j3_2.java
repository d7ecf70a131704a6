// Stand-in for the shrunk Sentry scope callback: an io.sentry.ScopeCallback that hands the app's callbacks the
// scope in the q0_2 form they read.
package io.sentry;

public interface j3_2 extends ScopeCallback {
    void g(q0_2 scope);

    @Override
    default void run(IScope scope) {
        g(new q0_2(scope));
    }
}
