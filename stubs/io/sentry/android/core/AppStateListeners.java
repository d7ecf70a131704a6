// Stand-in for the app-state listener list of newer Sentry versions (the served sentry-android-core 7.14.0
// AppState has none), under the name the callers reach it by (AppState.m.f): f adds a processor to the list;
// nothing in the served Sentry reads it. g keeps the logger the app-state watcher reports to.
package io.sentry.android.core;

import io.sentry.ILogger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppStateListeners {
    public static final AppStateListeners m = new AppStateListeners();

    public final List<Object> listeners = new CopyOnWriteArrayList<>();

    private AppStateListeners() {}

    public volatile ILogger logger;

    public void f(Object listener) {
        listeners.add(listener);
    }

    public void g(ILogger logger) {
        this.logger = logger;
    }
}
