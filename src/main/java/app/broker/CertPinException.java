/*
 * Exception carrying a message plus a short code string, with five shared instances covering
 * signature generation, encryption, decryption, validity and a missing pin.
 */
package app.broker;

public final class CertPinException extends Exception {
    /**
     * These are single shared instances, so their stack traces are filled in once when the class
     * loads, not where they are thrown.
     */
    public static final CertPinException GENERATE_SIGNATURE_ERROR = new CertPinException("Generate signature error", "CP-001");
    public static final CertPinException ENCRYPT_SIGNATURE_ERROR = new CertPinException("Encrypt signature error", "CP-002");
    public static final CertPinException DECRYPT_SIGNATURE_ERROR = new CertPinException("Decrypt signature error", "CP-003");
    public static final CertPinException INVALID_SIGNATURE = new CertPinException("Invalid signature", "CP-004");
    public static final CertPinException PINNING_NOT_FOUND = new CertPinException("Certificate pinning not found", "CP-005");
    public final String code;

    public CertPinException(String string, String string2) {
        super(string);
        this.code = string2;
    }
}
