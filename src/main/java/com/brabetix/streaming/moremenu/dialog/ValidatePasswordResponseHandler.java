package com.brabetix.streaming.moremenu.dialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import app.message.RealtimeDispatcher;
import app.nav.ApiCallback;

import com.brabetix.streaming.storage.AccountInfo;
import com.brabetix.streaming.storage.KeyStoreCipher;
import com.brabetix.streaming.storage.StoragePrefs;
import com.brabetix.streaming.twofa.model.SimpleResponse;

import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

/**
 * Reply to the fingerprint dialog's password check. A confirmed password is stored encrypted
 * under the account's key, the listener hears onPasswordValidated and the dialog closes; a
 * locked account (U-106) and every other failure are reported through the callback.
 */
public final class ValidatePasswordResponseHandler extends ApiCallback<SimpleResponse> {
    public final ValidatePasswordCallback callback;

    public ValidatePasswordResponseHandler(Activity activity, ValidatePasswordCallback listener,
                                           ValidatePasswordCallback callback) {
        super(activity, SimpleResponse.class, listener);
        this.callback = callback;
    }

    @Override
    public final void onError(int status, SimpleResponse response) {
        if ("U-106".equals(ApiCallback.errorCode(response))) {
            callback.onError("Your account is temporarily locked due to the exceed of login attempt quota, please contact your broker or click on \u201cForgot Password\u201d and follow the instruction to unlock.");
        } else {
            super.onError(status, response);
        }
    }

    @Override
    public final void onSuccess(int status, SimpleResponse response) {
        final ValidatePasswordForFingerprintDialogFragment fragment = callback.fragment;
        callback.dialog.dismiss();
        if (response.getSuccess()) {
            try {
                AccountInfo accountInfo = new AccountInfo(callback.userId, callback.brokerId, new Date().getTime());
                fragment.cipher = KeyStoreCipher.createEncryptCipher(accountInfo.getKeyAlias());
                byte[] encrypted = fragment.cipher.doFinal(callback.password.getBytes());
                // The IV is stored with the ciphertext so the password can be decrypted later.
                accountInfo.setPassword(Base64.encodeToString(encrypted, Base64.DEFAULT));
                accountInfo.setPin(Base64.encodeToString(fragment.cipher.getIV(), Base64.DEFAULT));
                accountInfo.confirm();
                StoragePrefs.saveLastLoginInput(fragment.getActivity(), accountInfo.getStorageKey());
                StoragePrefs.saveAccount(fragment.getActivity(), accountInfo, true);
            } catch (BadPaddingException | IllegalBlockSizeException e) {
                e.printStackTrace();
            }
            new Handler(Looper.getMainLooper()).post(() -> fragment.listener.onPasswordValidated());
            fragment.dismiss();
        } else {
            androidx.activity.UiText.showError("System error, Please try again", (RealtimeDispatcher) fragment.serviceHolder.helper);
        }
    }
}
