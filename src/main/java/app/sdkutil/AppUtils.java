package app.sdkutil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Helpers for the SDK code.
 */
public final class AppUtils {
    private AppUtils() {}

    /**
     * The digest of bytes under algorithm (e.g. "MD5") as lower-case hex, or null where the algorithm is
     * missing.
     */
    public static String digest(String algorithm, byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
