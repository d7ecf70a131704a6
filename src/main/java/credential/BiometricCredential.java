package credential;

import com.brabetix.streaming.storage.AccountInfo;

/** The stored sign-in of one user and broker, as the biometric switch reads and clears it. */
public final class BiometricCredential {
    public final AccountInfo account;

    public BiometricCredential(AccountInfo account) {
        this.account = account;
    }

    /** Biometric sign-in is on while a confirmed credential is stored. */
    public final boolean isBiometricEnabled() {
        return account.isConfirmed();
    }

    public final void disableBiometric() {
        account.clearCredentials();
    }
}
