// Stand-in: the start-up hook of the base library that LiteApplication comes from. That library
// is not in the tree and nothing the app calls depends on what it installed, so install does nothing.
package base;

import android.app.Application;

public final class Bootstrap {

    private Bootstrap() {
    }

    public static void install(Application application) {
    }
}
