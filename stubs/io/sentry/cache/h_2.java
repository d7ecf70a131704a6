// Stand-in for the shrunk Sentry scope observer that persists the scope to disk: a the options it writes under;
// k stores a scope value in its file of the scope cache and g deletes that file (served CacheUtils does both).
package io.sentry.cache;

import io.sentry.SentryOptions;

public class h_2 {
    public final SentryOptions a;

    public h_2(SentryOptions options) {
        a = options;
    }

    public void g(String fileName) {
        CacheUtils.delete(a, ".scope-cache", fileName);
    }

    public <T> void k(T entity, String fileName) {
        CacheUtils.store(a, entity, ".scope-cache", fileName);
    }
}
