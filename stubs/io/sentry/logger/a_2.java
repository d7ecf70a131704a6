// Stand-in for the shrunk Sentry log batch processor that io.sentry.logger.b_2 builds (not in the served
// sentry 7.14.0); the app only hands it back.
package io.sentry.logger;

public interface a_2 {
}
