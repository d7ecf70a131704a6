// Stand-in for the RootBeer library's log calls under the name RootChecker calls them by: h logs
// a message as an error, n notes that a root indicator was found; both go to the library's QLog.
package a;

import com.scottyab.rootbeer.util.QLog;

public final class a_2 {
    private a_2() {
    }

    public static void h(String message) {
        QLog.e(message);
    }

    public static void n() {
        QLog.v("root indicator found");
    }
}
