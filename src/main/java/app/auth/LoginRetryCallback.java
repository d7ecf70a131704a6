/*
 * Serves two requests, chosen by constructor: OTP verification (mode 0, target is a ScreenerSync)
 * and password validation (mode 1, target is a FingerprintValidateCallback). In mode 0 a correct
 * OTP submits the two-factor login, and three 403 error codes get their own handling. In mode 1 a
 * successful check encrypts the value with a keystore cipher, saves the account and closes the
 * dialog, and the account-locked code gets a fixed message. All other errors go to the base class
 * with the response.
 */
package app.auth;

import app.ui.DispatchRunnable;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;

import app.nav.ApiCallback;
import app.nav.ErrorListener;
import app.message.RealtimeDispatcher;
import app.session.ScreenerSync;
import app.twofa.data.LastFavoriteItem;
import app.dialog3.FingerprintValidateCallback;
import app.dialog3.ValidatePasswordDialog;
import app.twofa.VerifyOtpFragment;
import app.twofa.ForceChangePinCallback;

import com.brabetix.streaming.storage.AccountInfo;
import com.brabetix.streaming.storage.KeyStoreCipher;
import com.brabetix.streaming.storage.StoragePrefs;
import com.brabetix.streaming.twofa.model.BaseResponse;
import com.brabetix.streaming.twofa.model.SimpleResponse;

import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

// mode 0: OTP verification result, mode 1: password validation result
public final class LoginRetryCallback extends ApiCallback {

    public final int mode;
    public final Object target;


    public LoginRetryCallback(FragmentActivity fragment, FingerprintValidateCallback validateFlag,
                              FingerprintValidateCallback callback) {
        // This constructor gives the base class no error code format, unlike the mode 0
        // constructor.
        super(fragment, SimpleResponse.class, validateFlag);

        mode = 1;
        target = callback;

    }

    public LoginRetryCallback(Activity activity, ErrorListener listener, ScreenerSync sync) {
        super(activity, BaseResponse.class, "LOGIN-%cF011", listener);

        mode = 0;
        target = sync;

    }

    @Override
    public final void onError(int status, Object args) {
        switch (mode) {
        case 0: {
            BaseResponse response = (BaseResponse) args;
            final VerifyOtpFragment verifyOtpFragment =
                    (VerifyOtpFragment) ((ScreenerSync) target).source;
            String errorCode = errorCode(response);

            // Each of the three codes is handled here only with status 403; the same code with any
            // other status falls through to the base handling.
            if (status == 403 && "U-603".equals(errorCode)) {

                // session expired
                if (verifyOtpFragment.getActivity() != null) {
                    verifyOtpFragment.dismissProgress();
                    // Session expiry is shown only while the fragment is attached; otherwise the
                    // error is dropped.
                    verifyOtpFragment.host.showSessionExpired();
                }

            } else if (status == 403 && "U-612".equals(errorCode)) {
                if (verifyOtpFragment.getActivity() != null) {
                    verifyOtpFragment
                            .onError("The OTP has expired. Please click 'Resend OTP'");
                    // The OTP field is cleared after an expired or mismatched code, so the next
                    // attempt starts from an empty field.
                    verifyOtpFragment.otpInput.setText("");
                }

            } else if (status == 403 && "U-613".equals(errorCode)) {
                if (verifyOtpFragment.getActivity() != null) {
                    verifyOtpFragment.onError("Invalid OTP code: Mismatch");
                    verifyOtpFragment.otpInput.setText("");
                }

            } else {
                // handel common error
                super.onError(status, response);
            }
            break;
        }
        case 1: {

            SimpleResponse response = (SimpleResponse) args;

            String errorCode = errorCode(response);
            // U-106 is matched on the code alone, whatever the status, and its message goes to the
            // target instead of the base class.
            if ("U-106".equals(errorCode)) {

                // "Your account is temporarily locked due to the exceed of login attempt quota,
                // please contact your broker or click on "Forgot Password" and follow the
                // instruction to unlock."
                String th = "\u0e1a\u0e31\u0e0d\u0e0a\u0e35\u0e02\u0e2d\u0e07\u0e17\u0e48\u0e32\u0e19\u0e16\u0e39\u0e01\u0e25\u0e47\u0e2d\u0e01\u0e08\u0e32\u0e01\u0e01\u0e32\u0e23\u0e43\u0e2a\u0e48\u0e23\u0e2b\u0e31\u0e2a\u0e1c\u0e34\u0e14\u0e40\u0e01\u0e34\u0e19\u0e08\u0e33\u0e19\u0e27\u0e19\u0e04\u0e23\u0e31\u0e49\u0e07\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14 "
                        + "\u0e01\u0e23\u0e38\u0e13\u0e32\u0e15\u0e34\u0e14\u0e15\u0e48\u0e2d\u0e42\u0e1a\u0e23\u0e01\u0e40\u0e01\u0e2d\u0e23\u0e4c\u0e17\u0e35\u0e48\u0e17\u0e48\u0e32\u0e19\u0e43\u0e0a\u0e49\u0e1a\u0e23\u0e34\u0e01\u0e32\u0e23 "
                        + "\u0e2b\u0e23\u0e37\u0e2d\u0e04\u0e25\u0e34\u0e01\u0e17\u0e35\u0e48 \u201cForgot Password\u201d \u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e17\u0e33\u0e01\u0e32\u0e23\u0e1b\u0e25\u0e14\u0e25\u0e47\u0e2d\u0e01 "
                        + "/ Your account is temporarily locked due to the exceed of login attempt quota, please contact your broker or click on \u201cForgot Password\u201d and follow the instruction to unlock.";
                ((FingerprintValidateCallback) target).onError(th);

            } else {

                super.onError(status, response);

            }

            break;
        }
        }
    }

    @Override
    public final void onSuccess(int status, Object args) {
        switch (mode) {
        case 0: {
            BaseResponse response = (BaseResponse) args;
            final ScreenerSync holder = (ScreenerSync) target;
            final VerifyOtpFragment verifyOtpFragment = (VerifyOtpFragment) holder.source;
            // When the fragment is detached, a successful OTP reply is dropped and no login is
            // submitted.
            if (verifyOtpFragment.getActivity() != null) {
                // The OTP reference travels in the ScreenerSync's target field and is sent with
                // the reference code and the stored login data.
                String otpReference = (String) holder.target;
                final LastFavoriteItem twoFaData = verifyOtpFragment.twoFaData.loginData;
                final String refCode = verifyOtpFragment.registerOtpData.refCode;
                // The progress indicator is not dismissed here; a new ForceChangePinCallback is
                // passed as the callback for this login request.
                verifyOtpFragment.resendRequester.submitTwoFaLogin(twoFaData,
                        verifyOtpFragment.userId, otpReference,
                        refCode, true,
                        new ForceChangePinCallback(verifyOtpFragment, twoFaData));

            }

            break;
        }
        case 1: {

            final BaseResponse response = (SimpleResponse) args;
            final FingerprintValidateCallback adapter = (FingerprintValidateCallback) target;
            // The value that is encrypted and later passed to DispatchRunnable is read from
            // adapter.username.
            final String password = adapter.username;
            final ValidatePasswordDialog validateDialog = adapter.parent;

            // The adapter's dialog is dismissed before the result is checked, so it closes on both
            // success and failure.
            adapter.dialog.dismiss();
            if (response.getSuccess()) {
                try {

                    final AccountInfo accountInfo =
                            new AccountInfo(adapter.pin, adapter.token, new Date().getTime());
                    validateDialog.getActivity();
                    final String keyAlias = accountInfo.getKeyAlias();
                    // The cipher is built from the new account's key alias and kept on the
                    // validation dialog.
                    validateDialog.cipher = KeyStoreCipher.createEncryptCipher(keyAlias);

                    byte[] encrypted = validateDialog.cipher.doFinal(password.getBytes());
                    // getIV() returns this cipher's IV. The Base64 cipher text is stored as the
                    // password, and the Base64 IV is stored through setPin.
                    byte[] iv = validateDialog.cipher.getIV();
                    accountInfo.setPassword(Base64.encodeToString(encrypted, Base64.DEFAULT));
                    accountInfo.setPin(Base64.encodeToString(iv, Base64.DEFAULT));
                    accountInfo.confirm();

                    // The last-login storage key is saved before the account itself.
                    StoragePrefs.saveLastLoginInput(validateDialog.getActivity(), accountInfo.getStorageKey());
                    StoragePrefs.saveAccount(validateDialog.getActivity(), accountInfo, true);

                } catch (BadPaddingException | IllegalBlockSizeException e) {
                    // On a padding or block-size failure the account is not saved, but the steps
                    // after the try block still run.
                    e.printStackTrace();
                }

                // DispatchRunnable is queued on the main thread with the adapter and the encrypted
                // value's plain text, and runs later; the validation dialog is dismissed right
                // after the post.
                new Handler(Looper.getMainLooper()).post(new DispatchRunnable(adapter, password));
                validateDialog.dismiss();
            } else {
                // A reply without success leaves the validation dialog open and shows a fixed
                // error through the dialog store's helper.
                androidx.activity.UiText.showError("System error, Please try again",
                        (RealtimeDispatcher) validateDialog.store.helper);
            }

        }
        }
    }
}
