/*
 * An InterruptedException subtype that carries only a message, so code catching
 * InterruptedException catches it too.
 */
package app.error;

public final class TaskInterruptedException extends InterruptedException {
    public TaskInterruptedException(String message) {
        super(message);
    }
}
