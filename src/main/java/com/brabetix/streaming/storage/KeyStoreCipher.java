/*
 * Builds AES/CBC/PKCS7 ciphers backed by keys in the Android keystore, looked up by alias.
 * createEncryptCipher creates a 256-bit key under the alias when none exists and returns a cipher
 * ready to encrypt. createDecryptCipher needs that same alias plus the Base64 IV from the
 * encryption step. deleteKey removes the alias, so the next encrypt call generates a fresh key.
 * Checked exceptions from the two cipher methods become RuntimeException, while deleteKey only
 * prints them.
 */
package com.brabetix.streaming.storage;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public final class KeyStoreCipher {

    public static Cipher createDecryptCipher(String keyAlias, String iv) {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The keystore must be loaded before any lookup; the null argument means no load
            // parameters are passed.
            keyStore.load(null);
            // If no entry exists under the alias, getKey returns null and the init below fails,
            // which surfaces as the "Failed to init Cipher" RuntimeException.
            SecretKey secretKey = (SecretKey) keyStore.getKey(keyAlias, null);

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // The iv argument must be the IV the encrypt cipher produced, Base64-encoded with the
            // default flags.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(Base64.decode(iv, Base64.DEFAULT)));

            return cipher;
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | KeyPermanentlyInvalidatedException e) {
            throw new RuntimeException("Failed to get an instance of Cipher", e);
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException
                | InvalidKeyException | InvalidAlgorithmParameterException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }
    }

    public static Cipher createEncryptCipher(String keyAlias) {
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");

            java.security.KeyStore keyStore = java.security.KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // An existing key is reused, so repeated calls with one alias encrypt under the same
            // key.
            if (!keyStore.containsAlias(keyAlias)) {
                KeyGenParameterSpec.Builder keySpecBuilder = new KeyGenParameterSpec.Builder(keyAlias,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setKeySize(256).setBlockModes(
                        KeyProperties.BLOCK_MODE_CBC).setUserAuthenticationValidityDurationSeconds(-1)
                        .setRandomizedEncryptionRequired(true)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .setUserAuthenticationRequired(false);

                keyGenerator.init(keySpecBuilder.build());
                keyGenerator.generateKey();
            }

            SecretKey secretKey = (SecretKey) keyStore.getKey(keyAlias, null);


            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // No IV is passed: with randomized encryption required, the keystore picks a random
            // IV, so callers must save cipher.getIV() in order to decrypt later.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);

            return cipher;
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | CertificateException |
                IOException | KeyStoreException | NoSuchPaddingException | NoSuchProviderException e) {
            throw new RuntimeException(e);

        } catch (UnrecoverableKeyException | InvalidKeyException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }

    }

    public static void deleteKey(String keyAlias) {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");

            try {
                keyStore.load(null);
                // An absent alias is skipped, and checked exceptions are only printed, so callers
                // get no signal that a deletion failed.
                if (keyStore.containsAlias(keyAlias)) {
                    keyStore.deleteEntry(keyAlias);
                }
            } catch (IOException | NoSuchAlgorithmException | CertificateException e) {
                e.printStackTrace();
            }
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
    }
}
