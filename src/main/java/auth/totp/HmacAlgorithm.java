package auth.totp;

/**
 * Enumeration of the HMAC algorithms.
 *
 */
@SuppressWarnings("SpellCheckingInspection")
public enum HmacAlgorithm {
    /**
     * The constant names match the standard Java Mac algorithm names.
     */
    HmacSHA1, HmacSHA256, HmacSHA512
}
