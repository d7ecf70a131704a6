package auth.totp;

/**
 * An {@code AuthenticatorException} is a {@link RuntimeException}.
 *
 */
@SuppressWarnings("all")
public final class AuthenticatorException extends RuntimeException {

    /**
     * Constructs a new {@code AuthenticatorException} with a message indicating the nature of the error.
     *
     * @param message  a message indicating the nature of the error.
     */
    public AuthenticatorException(String message) {
        super(message);
    }

    /**
     * Constructs a new {@code AuthenticatorException} with a message indicating the nature of the error
     * and the underlying {@link Throwable cause} of the error.
     *
     * @param message  a message indicating the nature of the error.
     * @param cause  the {@link Throwable cause} of the error.
     */
    public AuthenticatorException(String message, Throwable cause) {
        // Unchecked, so callers need not declare it. Keeping the cause puts the underlying failure
        // in the stack trace.
        super(message, cause);
    }
}
