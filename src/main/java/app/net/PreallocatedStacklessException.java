/*
 * Provides one shared instance, built once when the class loads, with its stack trace set to the
 * empty array.
 */
package app.net;

public final class PreallocatedStacklessException extends StacklessException {

    public static final PreallocatedStacklessException INSTANCE;

    static {
        PreallocatedStacklessException instance = new PreallocatedStacklessException();
        INSTANCE = instance;
        instance.setStackTrace(StacklessException.EMPTY_STACK);
    }

}
