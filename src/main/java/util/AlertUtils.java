package util;

/**
 * Confirm/cancel alerts of the middle-version screens.
 */
public final class AlertUtils {
    /** The plain confirm/cancel alert. */
    public static final int DEFAULT_TYPE = 0;

    private AlertUtils() {
    }

    /** Told which button closed the alert; cancelling does nothing unless onCancel is given. */
    public interface Callback {
        void onConfirm();

        default void onCancel() {
        }
    }
}
