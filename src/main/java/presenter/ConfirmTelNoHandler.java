package presenter;

import android.app.Activity;
import android.os.Bundle;

import com.brabetix.streaming.twofa.model.LogoutResponse;
import com.brabetix.streaming.twofa.view.ConfirmTelNoFragment;
import com.brabetix.streaming.twofa.view.VerifyOtpMigrationFragment;

import app.nav.ApiCallback;
import contract.TelNoView;

/**
 * Answer to the older phone-confirmation screen's confirm-tel-no request: once the number is
 * confirmed the screen opens OTP verification with its TwoFaData; a failure shows its message.
 */
public final class ConfirmTelNoHandler extends ApiCallback<LogoutResponse> {
    public final TelNoPresenter.TelNoUpdateCallback callback;

    public ConfirmTelNoHandler(Activity activity, TelNoView view, TelNoPresenter.TelNoUpdateCallback callback) {
        super(activity, LogoutResponse.class, "UN-%c000", view);
        this.callback = callback;
    }

    @Override
    public final void onSuccess(int code, LogoutResponse response) {
        ConfirmTelNoFragment screen = (ConfirmTelNoFragment) listener;
        if (screen.getActivity() == null) {
            return;
        }
        screen.hideLoading();
        Bundle bundle = new Bundle();
        bundle.putSerializable("TWO_FA_DATA", screen.twoFaData);
        VerifyOtpMigrationFragment fragment = new VerifyOtpMigrationFragment();
        fragment.setArguments(bundle);
        screen.navigator.openFragment(fragment);
    }
}
