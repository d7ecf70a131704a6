/*
 * Handles a reply for the phone confirmation screen. Success opens OtpVerifyFragment with the
 * screen's two-factor data, a 401 shows session expiry, and other errors use the base handling.
 * Both paths do nothing when the fragment is no longer attached.
 */
package app.auth;

import android.app.Activity;
import android.os.Bundle;

import app.nav.ApiCallback;
import app.nav.FragmentNavigator;
import app.twofa.data.TwoFaData;
import app.twofa.ConfirmTelNoFragment;
import app.twofa.OtpVerifyFragment;
import app.twofa.StateHolder;

import com.brabetix.streaming.twofa.model.LogoutResponse;

public final class NavigateToOtpCallback extends ApiCallback {

    public final StateHolder context;


    public NavigateToOtpCallback(Activity activity, ConfirmTelNoFragment listener, StateHolder context) {
        super(activity, LogoutResponse.class, "UN-%c000", listener);

        this.context = context;
    }

    @Override
    public final void onError(int status, Object args) {
        LogoutResponse response = (LogoutResponse) args;
        if (status == 401) {
            // The fragment is taken from the context's cache field by cast, and the same cast is
            // used in onSuccess.
            final ConfirmTelNoFragment fragment = (ConfirmTelNoFragment) context.cache;
            if (fragment.getActivity() == null) {
                return;
            }
            fragment.dismissProgress();
            fragment.host.showSessionExpired();
        } else {
            super.onError(status, response);
        }
    }

    @Override
    public final void onSuccess(int status, Object args) {
        LogoutResponse response = (LogoutResponse) args;

        final ConfirmTelNoFragment fragment = (ConfirmTelNoFragment) context.cache;
        if (fragment.getActivity() == null) {
            return;
        }

        fragment.dismissProgress();
        FragmentNavigator navigator = fragment.host;
        TwoFaData data = fragment.twoFaData;
        Bundle bundle = new Bundle();
        // The two-factor data is put into the new fragment's arguments as a Serializable under the
        // TWO_FA_DATA key.
        bundle.putSerializable("TWO_FA_DATA", data);
        OtpVerifyFragment fragment1 = new OtpVerifyFragment();
        fragment1.setArguments(bundle);
        navigator.navigateTo(fragment1);
    }
}
