package app.config;

import io.sentry.exception.a_2;
import io.sentry.protocol.l_2;
import io.sentry.protocol.s_2;
import io.sentry.protocol.y_2;
import io.sentry.u5_2;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ExceptionFactory {

    public static ExceptionFactory instance;
    public Object client;

    public ExceptionFactory(u5_2 client) {
        this.client = client;
    }

    public ExceptionFactory() {
    }

    public static ExceptionFactory getInstance() {
        if (instance == null) {
            instance = new ExceptionFactory(null);
        }
        return instance;
    }

    /**
     * Frames are attached only when the list is non-empty, so a null or empty list leaves the
     * stacktrace unset.
     */
    public static s_2 buildSentryException(@NotNull Throwable throwable,
                                           @Nullable l_2 mechanism,
                                           @Nullable Long threadId,
                                           @Nullable List frames,
                                           boolean snapshot) {

        Package exceptionPackage = throwable.getClass().getPackage();
        String fullClassName = throwable.getClass().getName();

        s_2 exception = new s_2();
        String message = throwable.getMessage();
        String exceptionType = fullClassName;
        String exceptionPackageName = null;

        if (exceptionPackage != null) {
            // Strips the package prefix. For example, java.lang.IllegalStateException gives type
            // IllegalStateException and package java.lang. A nested class keeps its Outer$Inner
            // form.
            exceptionType = fullClassName.replace(exceptionPackage.getName() + ".", "");
            exceptionPackageName = exceptionPackage.getName();
        }

        if (frames != null && !frames.isEmpty()) {
            y_2 stacktrace = new y_2(frames);
            if (snapshot) {
                stacktrace.f = true; // marks snapshot stacktrace
            }
            exception.m = stacktrace;
        }

        exception.l = threadId;
        exception.d = exceptionType;
        exception.n = mechanism;
        exception.f = exceptionPackageName;
        exception.e = message;

        return exception;
    }


    /**
     * Walks the cause chain and recurses into suppressed exceptions. visited.add returning false
     * stops on cycles and on throwables already captured. Each result is pushed to the front, so
     * the last one processed ends up first.
     */
    public void captureChain(
            @Nullable Throwable javaThrowable,
            @NotNull AtomicInteger exceptionIdGenerator,
            @NotNull HashSet<Throwable> visited,
            @NotNull ArrayDeque<s_2> sentryExceptions,
            @Nullable String defaultMechanismType) {

        // Parent for the first throwable at this level is the generator's current value. For later
        // causes it is the id just assigned.
        int parentId = exceptionIdGenerator.get();

        while (javaThrowable != null && visited.add(javaThrowable)) {
            String mechanismType = (defaultMechanismType != null) ? defaultMechanismType : "chained";

            Throwable currentThrowable;
            l_2 mechanism;
            Thread thread;
            boolean snapshot;

            // A wrapper supplies the real throwable plus its own mechanism, thread and snapshot
            // flag. Other throwables get a fresh mechanism and the current thread.
            if (javaThrowable instanceof a_2) {
                a_2 chainedException = (a_2) javaThrowable;
                currentThrowable = chainedException.e;
                mechanism = chainedException.d;
                thread = chainedException.f;
                snapshot = chainedException.l;
            } else {
                currentThrowable = javaThrowable;
                mechanism = new l_2();
                thread = Thread.currentThread();
                snapshot = false;
            }

            // True only when mechanism.l is explicitly FALSE. Null counts as not false.
            boolean includeFrames = Boolean.FALSE.equals(mechanism.l);
            List frames = ((u5_2) client).a(currentThrowable.getStackTrace(), includeFrames);

            sentryExceptions.addFirst(buildSentryException(currentThrowable, mechanism, thread.getId(), frames, snapshot));

            // A mechanism type already set on a wrapper is kept.
            if (mechanism.d == null) {
                mechanism.d = mechanismType;
            }

            // A negative generator means no parent link. Starting from -1, the top exception gets
            // id 0 with no parent, and its cause gets parent 0 and id 1.
            if (exceptionIdGenerator.get() >= 0) {
                mechanism.q = parentId;
            }

            parentId = exceptionIdGenerator.incrementAndGet();
            mechanism.p = parentId;

            // Capture suppressed exceptions
            Throwable[] suppressed = currentThrowable.getSuppressed();
            if (suppressed != null && suppressed.length > 0) {
                for (Throwable sup : suppressed) {
                    // Suppressed entries read the generator, which now holds this exception's id,
                    // as their parent.
                    captureChain(sup, exceptionIdGenerator, visited, sentryExceptions, "suppressed");
                }
            }

            // Move to the next throwable in the chain (cause)
            javaThrowable = currentThrowable.getCause();
            defaultMechanismType = null; // Causes fall back to "chained"
        }
    }



}
