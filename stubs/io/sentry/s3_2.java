// Sentry's startup-crash-marker removal under its shrunk name: as a runtime callback it deletes the file and tells
// whether that worked.
package io.sentry;

import java.io.File;

public final class s3_2 implements io.sentry.util.runtime.IRuntimeManager.IRuntimeManagerCallback {
    public final File file;

    public s3_2(File file, int kind) {
        this.file = file;
    }

    @Override
    public Object run() {
        return file.delete();
    }
}
