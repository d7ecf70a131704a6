// Stand-in for the shrunk Sentry object queue over a queue file: it holds the file and the converter that turns
// its entries into objects.
package io.sentry.cache.tape;

public final class b_2 extends ObjectQueue {
    public final d_2 queueFile;
    public final Object converter;

    public b_2(d_2 queueFile, Object converter) {
        this.queueFile = queueFile;
        this.converter = converter;
    }

    /** Drops every entry: the queue file is cut to nothing. */
    @Override
    public void clear() throws java.io.IOException {
        queueFile.raf.setLength(0);
    }
}
