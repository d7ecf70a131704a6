// Stand-in for the shrunk Sentry cache helper: b gives the named folder under the options' cache directory,
// made if missing, or null where no cache directory is set.
package io.sentry.cache;

import io.sentry.SentryOptions;
import java.io.File;

public final class c_2 {
    private c_2() {}

    public static File b(SentryOptions options, String name) {
        String cacheDir = options.getCacheDirPath();
        if (cacheDir == null) return null;
        File dir = new File(cacheDir, name);
        dir.mkdirs();
        return dir;
    }
}
