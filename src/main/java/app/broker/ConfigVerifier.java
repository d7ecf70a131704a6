package app.broker;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.CertificatePinner;

/**
 * Turns the "cp" entries of the initial-data reply into the certificate pins of the HTTP client.
 * Each entry names a host ("d") and carries its public key pin ("p") sealed with the request's
 * signature: Base64 of a 12-byte IV followed by AES-GCM over "sha256/..." under the SHA-256 digest
 * that the signature encodes. Only a server that could decrypt the RSA-encrypted signature knows
 * that key, so a reply that was not made for this request fails here.
 */
public final class ConfigVerifier {

    private ConfigVerifier() {
    }

    /**
     * Never returns null: no pins throws PINNING_NOT_FOUND, a pin that cannot be opened
     * DECRYPT_SIGNATURE_ERROR, and one sealed under another key or holding no pin INVALID_SIGNATURE.
     */
    public static CertificatePinner buildPins(BrokerConfig config, String signature) throws CertPinException {
        ArrayList pins = config.countryPins;
        if (pins == null || pins.isEmpty()) {
            throw CertPinException.PINNING_NOT_FOUND;
        }
        CertificatePinner.Builder builder = new CertificatePinner.Builder();
        for (Object item : pins) {
            CertPin certPin = (CertPin) item;
            String host = certPin.getDigest();
            if (host == null || certPin.getPublicKeyPin() == null) {
                throw CertPinException.PINNING_NOT_FOUND;
            }
            String pin = openPin(certPin.getPublicKeyPin(), signature);
            if (!pin.startsWith("sha256/")) {
                throw CertPinException.INVALID_SIGNATURE;
            }
            try {
                builder.add(host, pin);
            } catch (IllegalArgumentException e) {
                throw CertPinException.INVALID_SIGNATURE;
            }
        }
        return builder.build();
    }

    private static String openPin(String sealedPin, String signature) throws CertPinException {
        try {
            byte[] key = Base64.decode(signature, Base64.DEFAULT);
            byte[] sealed = Base64.decode(sealedPin, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, sealed, 0, 12));
            return new String(cipher.doFinal(sealed, 12, sealed.length - 12), StandardCharsets.UTF_8);
        } catch (AEADBadTagException e) {
            throw CertPinException.INVALID_SIGNATURE;
        } catch (Exception e) {
            throw CertPinException.DECRYPT_SIGNATURE_ERROR;
        }
    }
}
