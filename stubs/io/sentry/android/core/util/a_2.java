// Stand-in for the lazy evaluator of newer Sentry Android releases (not in the served sentry-android-core
// 7.14.0): a_3 computes a value from a Context when it is first asked for.
package io.sentry.android.core.util;

import android.content.Context;

public final class a_2 {
    private a_2() {}

    public interface a_3 {
        Object a(Context context);
    }
}
