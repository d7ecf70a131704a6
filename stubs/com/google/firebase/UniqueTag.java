// Stand-in for a helper that the code calls under this package but that no served library has:
// of(prefix) finishes a request tag or cache key: the given prefix followed by a number that no earlier key had.
package com.google.firebase;

import java.util.concurrent.atomic.AtomicLong;

public final class UniqueTag {
    private static final AtomicLong LAST = new AtomicLong();

    private UniqueTag() {}

    public static String of(StringBuilder prefix) {
        long now = System.currentTimeMillis();
        long key = LAST.updateAndGet(prev -> Math.max(prev + 1, now));
        return prefix.append(key).toString();
    }
}
