// Stand-in for the shrunk Sentry object queue that holds nothing (used where no queue file can be had).
package io.sentry.cache.tape;

public final class a_2<T> extends ObjectQueue {
    @Override
    public void clear() {
    }
}
