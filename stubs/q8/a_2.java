// Stand-in for the RootBeer library's constant lists under the name RootChecker calls them by: the
// root-management and dangerous app packages, the paths that must not be writable and the su
// search paths, all read from the served library (com.scottyab:rootbeer-lib, class Const).
package q8;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class a_2 {
    public static final String[] a = read("knownRootAppsPackages");
    public static final String[] b = read("knownDangerousAppsPackages");
    public static final String[] d = read("pathsThatShouldNotBeWritable");

    private a_2() {
    }

    /** The directories searched for su and other binaries, each ending with "/". */
    public static String[] a() {
        try {
            Method getPaths = Class.forName("com.scottyab.rootbeer.Const").getDeclaredMethod("getPaths");
            getPaths.setAccessible(true);
            return (String[]) getPaths.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String[] read(String name) {
        try {
            Field field = Class.forName("com.scottyab.rootbeer.Const").getDeclaredField(name);
            field.setAccessible(true);
            return (String[]) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
