// Stand-in for the shrunk Sentry queue file: k opens (and makes) the file for reading and writing, the
// constructor keeps the open file and the most elements it may hold.
package io.sentry.cache.tape;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;

public final class d_2 {
    public final File file;
    public final RandomAccessFile raf;
    public final int maxElements;

    public d_2(File file, RandomAccessFile raf, int maxElements) {
        this.file = file;
        this.raf = raf;
        this.maxElements = maxElements;
    }

    public static RandomAccessFile k(File file) throws FileNotFoundException {
        return new RandomAccessFile(file, "rwd");
    }
}
