/*
 * Handles the device verification reply. Success calls the adapter's callback, and one known error
 * becomes a fixed message through resultListener.
 */
package app.auth;

import android.app.Activity;

import app.nav.ApiCallback;
import app.twofa.CallbackErrorAdapter;

import com.brabetix.streaming.twofa.model.BaseResponse;

public final class DeviceRegistrationCallback extends ApiCallback {

    public final CallbackErrorAdapter resultListener;


    public DeviceRegistrationCallback(Activity activity, CallbackErrorAdapter listener,
                                      CallbackErrorAdapter resultListener) {
        super(activity, BaseResponse.class, "LOGIN-%cF011", listener);

        this.resultListener = resultListener;
    }

    @Override
    public final void onError(int status, Object args) {
        BaseResponse response = (BaseResponse) args;
        String errorCode = errorCode(response);

        // Reads the error detail value step by step, so a missing response, error or detail gives
        // null and falls through to the base handling.
        String errorValue = response != null && response.getError() != null
                && response.getError().getDetail() != null
                ? response.getError().getDetail().getValue() : null;

        // Both the code U-613 and the detail NO_DEVICE must match; U-613 with any other detail
        // uses the base handling.
        if ("U-613".equals(errorCode) && "NO_DEVICE".equals(errorValue)) {
            resultListener.onError("Please login at Mobile channel to register device.");
        } else {
            super.onError(status, response);
        }
    }

    @Override
    public final void onSuccess(int status, Object args) {
        BaseResponse response = (BaseResponse) args;

        final CallbackErrorAdapter adapter = resultListener;
        adapter.callback.onSuccess();
    }
}
