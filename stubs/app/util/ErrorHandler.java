package app.util;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for a crash shield: once handle has seen an error for a class, isCrashing tells callers to skip that
 * class's work from then on.
 */
public final class ErrorHandler {
    private static final Set<Class<?>> crashing = new HashSet<>();

    private ErrorHandler() {
    }

    public static synchronized boolean isCrashing(Class<?> owner) {
        return crashing.contains(owner);
    }

    public static synchronized void handle(Throwable error, Class<?> owner) {
        crashing.add(owner);
    }
}
