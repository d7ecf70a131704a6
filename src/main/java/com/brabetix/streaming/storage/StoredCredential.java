package com.brabetix.streaming.storage;

import android.content.Context;

import credential.BiometricCredential;
import credential.BiometricCredentialStore;

/**
 * The stored sign-in of one user and broker as the older settings screen reads it: whether
 * fingerprint sign-in is on, clear() to turn it off, and save() to store that.
 */
public final class StoredCredential {
    public final BiometricCredential credential;
    public boolean fingerprintEnabled;

    public StoredCredential(BiometricCredential credential) {
        this.credential = credential;
        this.fingerprintEnabled = credential.isBiometricEnabled();
    }

    /** The stored credential, or null when this user has none at this broker. */
    public static StoredCredential load(Context context, String username, String brokerId) {
        BiometricCredential credential = BiometricCredentialStore.load(context, brokerId, username);
        return credential == null ? null : new StoredCredential(credential);
    }

    public final void clear() {
        credential.disableBiometric();
        fingerprintEnabled = false;
    }

    public final void save(Context context, boolean saveToKeyStore) {
        BiometricCredentialStore.save(context, credential, saveToKeyStore);
    }
}
