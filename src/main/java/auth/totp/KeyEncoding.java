package auth.totp;

/**
 * Enumeration of the encodings for the shared secret.
 *
 */
public enum KeyEncoding {

    /**
     * Shared secrets are Base32 encoded.
     */
    BASE32,

    /**
     * Shared secrets are Base64 encoded.
     */
    BASE64
}
