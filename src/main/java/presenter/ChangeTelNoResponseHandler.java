package presenter;

import android.app.Activity;

import com.brabetix.streaming.twofa.model.ConfirmResponse;
import com.brabetix.streaming.twofa.view.EditTelNoFragment;
import com.brabetix.streaming.twofa.view.TwoFaResultFragment;

import app.nav.ApiCallback;
import navigation.TelNoView;

/**
 * Answer to the older phone-number editor's change-tel-no request: once the number is changed the
 * 2FA result page (view type 2) opens; a failure shows its message on the screen.
 */
public final class ChangeTelNoResponseHandler extends ApiCallback<ConfirmResponse> {
    public final ChangeTelNoPresenter.Callback callback;

    public ChangeTelNoResponseHandler(Activity activity, TelNoView view, ChangeTelNoPresenter.Callback callback) {
        super(activity, ConfirmResponse.class, "UN-%c000", view);
        this.callback = callback;
    }

    @Override
    public final void onSuccess(int code, ConfirmResponse response) {
        EditTelNoFragment screen = (EditTelNoFragment) listener;
        if (screen.getActivity() == null) {
            return;
        }
        screen.hideLoading();
        screen.navigator.openFragment(TwoFaResultFragment.newInstance(2));
    }
}
