package nd;

import android.app.Activity;

import com.brabetix.streaming.twofa.model.BaseResponse;

import app.nav.ApiCallback;
import app.twofa.ProgressFragment;

/**
 * Answer to the older migration screen's OTP check: a refusal goes to the screen's verify listener
 * (message shown, field cleared); an accepted OTP ends the wait.
 */
public final class MigrationOtpVerifyCallback extends ApiCallback<BaseResponse> {
    public final OtpPresenter presenter;
    public final ProgressFragment view;
    public final String loginId;
    public final String accountId;

    public MigrationOtpVerifyCallback(OtpPresenter presenter, Activity activity, ProgressFragment view, String loginId,
                                      String accountId, OtpPresenter.MigrationVerifyListener listener) {
        super(activity, BaseResponse.class, "LOGIN-%cF008", listener);
        this.presenter = presenter;
        this.view = view;
        this.loginId = loginId;
        this.accountId = accountId;
    }

    @Override
    public final void onSuccess(int code, BaseResponse response) {
        if (view.getActivity() != null) {
            view.dismissProgress();
        }
    }
}
