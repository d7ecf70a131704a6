// Stand-in for the shrunk Sentry options: the served io.sentry.SentryOptions under the callers' name.
package io.sentry;

public class q5_2 extends SentryOptions {
}
