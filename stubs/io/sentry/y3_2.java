// Stand-in for the shrunk Sentry client handed to the processor factories (io.sentry.logger.b_2): the served
// io.sentry.ISentryClient under the callers' name.
package io.sentry;

public interface y3_2 extends ISentryClient {
}
