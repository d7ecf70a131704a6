package base;

import android.app.Application;

/**
 * The application base class that StreamingApplication extends. The base library it comes from is
 * not in the tree; it adds nothing the app calls, so it is the plain platform Application here.
 */
public class LiteApplication extends Application {
}
