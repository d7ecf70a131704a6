/*
 * Handles the PIN check reply. U-304 becomes a fixed message through resultListener, and other
 * errors use the base handling. On success the details held in the TableRowBinding decide the next
 * step. With an email it requests a two-factor session; without one it opens the login type
 * selection with a SelectUserData built from the same details.
 */
package app.auth;

import android.app.Activity;

import app.nav.ApiCallback;
import app.session.BaggageHelper;
import app.twofa.data.SelectUserData;
import app.twofa.LoginPinListener;
import app.twofa.LoginPcVerifyPinFragment;
import app.twofa.SelectLoginTypeFragment;
import app.twofa.TableRowBinding;

import com.brabetix.streaming.twofa.model.AckResponse;

public final class PinCallback extends ApiCallback {

    public final BaggageHelper resultListener;


    public PinCallback(Activity activity, BaggageHelper listener, BaggageHelper resultListener) {
        super(activity, AckResponse.class, "UN-%c000", listener);

        this.resultListener = resultListener;
    }

    @Override
    public final void onError(int status, Object args) {
        AckResponse response = (AckResponse) args;
        String errorCode = errorCode(response);
        if ("U-304".equals(errorCode)) {
            // override message
            resultListener.onError("Please login at PC/Mobile channel to change PIN.");
        } else {
            // handel common error
            super.onError(status, response);
        }
    }

    @Override
    public final void onSuccess(int status, Object args) {
        final AckResponse response = (AckResponse) args;

        // The fragment, user id, password, usCore and email are read back by cast from the
        // binding's fields.
        final TableRowBinding holder = (TableRowBinding) resultListener.owner;
        final LoginPcVerifyPinFragment fragment = (LoginPcVerifyPinFragment) holder.detailView;
        final String email = (String) holder.root;
        if (email != null) {

            // This branch does not check that the fragment is attached and does not dismiss
            // progress before the session request.
            fragment.requestTwoFaSession((String) holder.labelView, (String) holder.valueView,
                    (String) holder.hintView, email, new LoginPinListener(fragment));

        } else {
            if (fragment.getActivity() == null) {
                return;
            }
            fragment.dismissProgress();
            String userId = (String) holder.labelView;
            String password = (String) holder.valueView;
            String usCore = (String) holder.hintView;
            SelectUserData data = new SelectUserData(userId, password, usCore);
            fragment.host.navigateToPage(
                    SelectLoginTypeFragment.newInstance(fragment.pinData, data));

        }
    }
}
