// Helper that the code calls under this library package but that the served Glide does not have (it sits here
// because the code names it here; it needs app classes, so it is not under stubs/). As an object it is the event
// that the deal-summary screens publish when a load has finished (only its type matters). Its static members keep
// the 2FA device token sealed in AndroidKeyStore (sealDeviceToken, openDeviceToken) and name the failing
// step for Sentry (tagStep).
package com.bumptech.glide.manager;

import android.util.Base64;

import app.i18n.AppEvent;
import app.message.ResultHandler;
import com.brabetix.streaming.storage.KeyStoreCipher;

import io.sentry.ScopeCallback;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

public class a_2 implements AppEvent {

    /** AndroidKeyStore alias of the key that seals the remembered 2FA device token. */
    static final String DEVICE_TOKEN_KEY = "twoFaDeviceToken";

    /**
     * Seals the device token: state is the Base64 IV and helper the Base64 cipher text, as
     * StoragePrefs.saveCredential stores them. Null when there is no token or the key store cannot seal it.
     */
    public static ResultHandler sealDeviceToken(String token) {
        if (token == null || token.isEmpty()) return null;
        try {
            Cipher cipher = KeyStoreCipher.createEncryptCipher(DEVICE_TOKEN_KEY);
            byte[] sealed = cipher.doFinal(token.getBytes(StandardCharsets.UTF_8));
            return new ResultHandler(Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP),
                    Base64.encodeToString(sealed, Base64.NO_WRAP));
        } catch (Exception e) {
            return null;
        }
    }

    /** Opens a token that sealDeviceToken sealed; null when either part is missing or it cannot be opened. */
    public static String openDeviceToken(String iv, String cipherText) {
        if (iv == null || cipherText == null) return null;
        try {
            Cipher cipher = KeyStoreCipher.createDecryptCipher(DEVICE_TOKEN_KEY, iv);
            return new String(cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Tags the captured exception with the step that failed (e.g. "loadAccounts"). */
    public static ScopeCallback tagStep(String step) {
        return scope -> scope.setTag("step", step);
    }
}
