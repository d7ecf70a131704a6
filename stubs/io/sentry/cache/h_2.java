// Stand-in for the shrunk Sentry scope observer that persists the scope to disk: a the options it writes under;
// k stores a scope value in its file of the scope cache and g deletes that file (served CacheUtils does both);
// b is the breadcrumbs queue, made on first use by the function handed in (none: an empty queue).
package io.sentry.cache;

import io.sentry.SentryOptions;

public class h_2 extends io.sentry.ScopeObserverAdapter {
    public final SentryOptions a;
    public final io.sentry.util.LazyEvaluator<io.sentry.cache.tape.ObjectQueue> b;

    public h_2(SentryOptions options) {
        this(options, () -> new io.sentry.cache.tape.a_2<Object>());
    }

    public h_2(SentryOptions options, io.sentry.util.LazyEvaluator.Evaluator<io.sentry.cache.tape.ObjectQueue> breadcrumbs) {
        a = options;
        b = new io.sentry.util.LazyEvaluator<>(breadcrumbs);
    }

    public void g(String fileName) {
        CacheUtils.delete(a, ".scope-cache", fileName);
    }

    public <T> void k(T entity, String fileName) {
        CacheUtils.store(a, entity, ".scope-cache", fileName);
    }
}
