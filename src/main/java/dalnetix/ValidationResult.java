package dalnetix;

import android.view.View;

/**
 * Outcome of checking the conditional order form: whether it is valid and, when it is not, the
 * field to scroll to and the message to show.
 */
public final class ValidationResult {
    public final boolean valid;
    public final View target;
    public final String message;

    public ValidationResult(boolean valid, View target, String message) {
        this.valid = valid;
        this.target = target;
        this.message = message;
    }

    public ValidationResult(View target, String message, boolean valid) {
        this(valid, target, message);
    }
}
