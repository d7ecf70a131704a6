// Stand-in for the shrunk Sentry metrics batch processor that io.sentry.metrics.b_2 builds (not in the served
// sentry 7.14.0); the app only hands it back.
package io.sentry.metrics;

public interface a_2 {
}
