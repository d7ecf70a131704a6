package app.config;

import io.sentry.exception.ExceptionMechanismException;
import io.sentry.protocol.Mechanism;
import io.sentry.protocol.SentryException;
import io.sentry.protocol.SentryStackTrace;
import io.sentry.SentryStackTraceFactory;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ExceptionFactory {

    public static ExceptionFactory instance;
    public Object client;

    public ExceptionFactory(SentryStackTraceFactory client) {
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
    public static SentryException buildSentryException(@NotNull Throwable throwable,
                                           @Nullable Mechanism mechanism,
                                           @Nullable Long threadId,
                                           @Nullable List frames,
                                           boolean snapshot) {

        Package exceptionPackage = throwable.getClass().getPackage();
        String fullClassName = throwable.getClass().getName();

        SentryException exception = new SentryException();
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
            SentryStackTrace stacktrace = new SentryStackTrace(frames);
            if (snapshot) {
                stacktrace.setSnapshot(true); // marks snapshot stacktrace
            }
            exception.setStacktrace(stacktrace);
        }

        exception.setThreadId(threadId);
        exception.setType(exceptionType);
        exception.setMechanism(mechanism);
        exception.setModule(exceptionPackageName);
        exception.setValue(message);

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
            @NotNull ArrayDeque<SentryException> sentryExceptions,
            @Nullable String defaultMechanismType) {

        // Parent for the first throwable at this level is the generator's current value. For later
        // causes it is the id just assigned.
        int parentId = exceptionIdGenerator.get();

        while (javaThrowable != null && visited.add(javaThrowable)) {
            String mechanismType = (defaultMechanismType != null) ? defaultMechanismType : "chained";

            Throwable currentThrowable;
            Mechanism mechanism;
            Thread thread;
            boolean snapshot;

            // A wrapper supplies the real throwable plus its own mechanism, thread and snapshot
            // flag. Other throwables get a fresh mechanism and the current thread.
            if (javaThrowable instanceof ExceptionMechanismException) {
                ExceptionMechanismException chainedException = (ExceptionMechanismException) javaThrowable;
                currentThrowable = chainedException.getThrowable();
                mechanism = chainedException.getExceptionMechanism();
                thread = chainedException.getThread();
                snapshot = chainedException.isSnapshot();
            } else {
                currentThrowable = javaThrowable;
                mechanism = new Mechanism();
                thread = Thread.currentThread();
                snapshot = false;
            }

            // True only when mechanism.l is explicitly FALSE. Null counts as not false.
            boolean includeFrames = Boolean.FALSE.equals(mechanism.isHandled());
            List frames = ((SentryStackTraceFactory) client).getStackFrames(currentThrowable.getStackTrace(), includeFrames);

            sentryExceptions.addFirst(buildSentryException(currentThrowable, mechanism, thread.getId(), frames, snapshot));

            // A mechanism type already set on a wrapper is kept.
            if (mechanism.getType() == null) {
                mechanism.setType(mechanismType);
            }

            // A negative generator means no parent link. Starting from -1, the top exception gets
            // id 0 with no parent, and its cause gets parent 0 and id 1.
            if (exceptionIdGenerator.get() >= 0) {
                putId(mechanism, "parent_id", parentId);
            }

            parentId = exceptionIdGenerator.incrementAndGet();
            putId(mechanism, "exception_id", parentId);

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



    /**
     * Sentry 7.14's Mechanism has no exception or parent id fields. Its unknown map is written
     * into the same mechanism JSON object, so the ids go there under their protocol keys.
     */
    private static void putId(Mechanism mechanism, String key, int id) {
        Map<String, Object> unknown = mechanism.getUnknown() != null
                ? new HashMap<>(mechanism.getUnknown()) : new HashMap<>();
        unknown.put(key, id);
        mechanism.setUnknown(unknown);
    }
}
