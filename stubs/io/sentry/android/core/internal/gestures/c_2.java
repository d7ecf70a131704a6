// Stand-in for the shrunk Sentry gesture listener as scope callbacks read it: a the transaction it started for
// the current gesture (null when none).
package io.sentry.android.core.internal.gestures;

import io.sentry.ITransaction;

public class c_2 {
    public ITransaction a;
}
