// Stand-in for the shrunk Sentry scope observer that persists the scope to disk: a the options it writes under.
package io.sentry.cache;

import io.sentry.SentryOptions;

public class h_2 {
    public final SentryOptions a;

    public h_2(SentryOptions options) {
        a = options;
    }
}
