/*
 * Contract for the authenticators that AuthFactory returns. Both methods take the host activity
 * and a BiometricCallback, and authenticate also takes a fragment manager, the account and a
 * subtitle.
 */
package fingerprint;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;

import auth.biometric.BiometricCallback;

import com.brabetix.streaming.storage.AccountInfo;

public interface AuthLauncher {
    void authenticate(
            @NonNull FragmentActivity binding,
            @NonNull FragmentManager fragmentManager,
            @NonNull AccountInfo accountInfo,
            @NonNull String subtitle,
            @NonNull BiometricCallback callback
    );

    void deliver(
            @NonNull FragmentActivity binding,
            @NonNull BiometricCallback callback);
}
