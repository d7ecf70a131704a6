package nd;

import android.app.Activity;

import com.brabetix.streaming.twofa.model.BaseResponse;

import app.nav.ApiCallback;
import app.twofa.ProgressFragment;

/**
 * Answer to the older register screen's device-OTP check: a refusal goes to the screen's verify
 * listener (message shown, field cleared); an accepted OTP ends the wait.
 */
public final class RegisterOtpVerifyCallback extends ApiCallback<BaseResponse> {
    public final ProgressFragment view;

    public RegisterOtpVerifyCallback(Activity activity, ProgressFragment view, OtpPresenter.RegisterVerifyListener listener) {
        super(activity, BaseResponse.class, "LOGIN-%cF011", listener);
        this.view = view;
    }

    @Override
    public final void onSuccess(int code, BaseResponse response) {
        if (view.getActivity() != null) {
            view.dismissProgress();
        }
    }
}
