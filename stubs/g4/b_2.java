// Stand-in for the shrunk Facebook SDK protected-mode state: a is the single instance, b tells whether
// protected mode is on, c holds the standard parameter names loaded from the app settings.
package g4;

import java.util.HashSet;

public final class b_2 {
    public static final b_2 a = new b_2();
    public static boolean b;
    public static HashSet<String> c;

    private b_2() {}
}
