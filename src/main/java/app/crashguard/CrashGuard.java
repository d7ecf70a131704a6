package app.crashguard;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

/**
 * Guards SDK work against its own crashes, through the Facebook SDK's crash shield: a class or object that
 * crashed once is disabled, and later work on it is skipped.
 */
public final class CrashGuard {
    private CrashGuard() {}

    public static boolean isDisabled(Object o) {
        return CrashShieldHandler.isObjectCrashing(o);
    }

    public static void handle(Throwable t, Object o) {
        CrashShieldHandler.handleThrowable(t, o);
    }

    // The same two checks under the names that the other dispatchers call.
    public static boolean isFailing(Object o) {
        return isDisabled(o);
    }

    public static void report(Throwable t, Object o) {
        handle(t, o);
    }

    public static boolean isCrashing(Object o) {
        return isDisabled(o);
    }

    public static void handleThrowable(Throwable t, Object o) {
        handle(t, o);
    }
}
