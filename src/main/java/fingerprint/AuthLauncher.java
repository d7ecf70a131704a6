package fingerprint;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.t_2;

import auth.biometric.BiometricCallback;

import com.brabetix.streaming.storage.AccountInfo;

/**
 * Implementations authenticate for the given account and report the result through the
 * BiometricCallback. Every argument must be non-null.
 */
public interface AuthLauncher {
    void authenticate(
            @NonNull t_2 binding,
            @NonNull FragmentManager fragmentManager,
            @NonNull AccountInfo accountInfo,
            @NonNull String subtitle,
            @NonNull BiometricCallback callback
    );

    void deliver(
            @NonNull t_2 binding,
            @NonNull BiometricCallback callback);
}
