// Sentry's startup-crash-marker check under its shrunk name: as a runtime callback it tells whether the file exists.
package io.sentry;

import java.io.File;

public final class r3_2 implements io.sentry.util.runtime.IRuntimeManager.IRuntimeManagerCallback {
    public final File file;

    public r3_2(File file, int kind) {
        this.file = file;
    }

    @Override
    public Object run() {
        return file.exists();
    }
}
