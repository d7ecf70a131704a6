package c8;

/**
 * A screen waiting for a value, and which of its waits this is (kind): kind 16 is the 2FA session
 * id of a 2FA migration's register-device request, for VerifyOtpMigrationFragment.
 */
public final class TokenCallback {
    public final Object owner;
    public final int kind;

    public TokenCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
