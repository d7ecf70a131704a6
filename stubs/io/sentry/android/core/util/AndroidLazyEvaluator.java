// Stand-in for Sentry Android's lazy evaluator of newer releases (not in the served sentry-android-core
// 7.14.0): AndroidEvaluator computes a value from a Context when it is first asked for.
package io.sentry.android.core.util;

import android.content.Context;

public final class AndroidLazyEvaluator {
    private AndroidLazyEvaluator() {}

    public interface AndroidEvaluator {
        Object evaluate(Context context);
    }
}
