// Stand-in for the session-replay module's window lookups (sentry-android-replay is not served): a_5 lazily
// finds the platform's DecorView class, b_5 its mWindow field; each holds null where the platform has none.
package io.sentry.android.replay;

import java.lang.reflect.Field;

public final class x_2 {
    public static final kotlin.Lazy<Class<?>> a_5 = kotlin.LazyKt.lazy(() -> {
        try {
            return Class.forName("com.android.internal.policy.DecorView");
        } catch (Throwable e) {
            return null;
        }
    });

    public static final kotlin.Lazy<Field> b_5 = kotlin.LazyKt.lazy(() -> {
        Class<?> decorView = a_5.getValue();
        if (decorView == null) return null;
        try {
            Field window = decorView.getDeclaredField("mWindow");
            window.setAccessible(true);
            return window;
        } catch (Throwable e) {
            return null;
        }
    });

    private x_2() {}
}
