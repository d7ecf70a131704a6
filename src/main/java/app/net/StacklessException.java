/*
 * Base exception whose fillInStackTrace override captures no stack. It also holds a shared empty
 * stack array and a flag that is set during Maven Surefire test runs.
 */
package app.net;

public abstract class StacklessException extends Exception {

    public static final boolean IN_TEST_RUN = System.getProperty("surefire.test.class.path") != null;

    public static final StackTraceElement[] EMPTY_STACK = new StackTraceElement[0];

    @Override
    public final synchronized Throwable fillInStackTrace() {
        return null;
    }
}
