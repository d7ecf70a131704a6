package encoding;

import java.util.Base64;

/**
 * Decodes the base64url text of a JWT part (no padding needed).
 */
public final class Base64Decoder {

    public static final Base64Decoder INSTANCE = new Base64Decoder();

    private Base64Decoder() {
    }

    /**
     * Throws IllegalArgumentException on text that is not base64url.
     */
    public byte[] decode(String text) {
        return Base64.getUrlDecoder().decode(text);
    }
}
