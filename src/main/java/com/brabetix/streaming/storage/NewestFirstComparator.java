/*
 * Sorts AccountInfo objects by timestamp, newest first; any other element type fails the cast.
 */
package com.brabetix.streaming.storage;

import java.util.Comparator;

public final class NewestFirstComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        return Long.compare(((AccountInfo) second).getTimestamp(), ((AccountInfo) first).getTimestamp());
    }
}
