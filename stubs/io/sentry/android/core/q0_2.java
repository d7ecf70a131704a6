// Stand-in for the shrunk Sentry app-lifecycle watcher as scope callbacks read it: d the start time (ms) of the
// session it last saw, 0 while unset.
package io.sentry.android.core;

import java.util.concurrent.atomic.AtomicLong;

public class q0_2 {
    public final AtomicLong d = new AtomicLong(0L);
}
