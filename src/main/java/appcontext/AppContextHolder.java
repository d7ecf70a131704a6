package appcontext;

import android.content.Context;

/**
 * Holds the application context for code that has no Context at hand. StreamingApplication sets
 * context in onCreate; it stays null until then.
 */
public final class AppContextHolder {

    private static final AppContextHolder instance = new AppContextHolder();

    public Context context;

    public static AppContextHolder getInstance() {
        return instance;
    }

    /**
     * A string resource, read through the held context.
     */
    public static String getString(int resId) {
        return instance.context.getString(resId);
    }
}
