// Stand-in for the shrunk crash shield of the Facebook SDK, handed on to the served CrashShieldHandler: b tells
// whether a class or object has crashed before (its work is then skipped), a records a crash of it.
package t4;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

public final class a_2 {
    private a_2() {}

    public static boolean b(Object o) {
        return CrashShieldHandler.isObjectCrashing(o);
    }

    public static void a(Throwable t, Object o) {
        CrashShieldHandler.handleThrowable(t, o);
    }
}
