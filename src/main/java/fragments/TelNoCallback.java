package fragments;

import android.app.AlertDialog;

import com.brabetix.streaming.R;
import com.brabetix.streaming.twofa.view.EditTelNoFragment;

import app.auth.TwoFaRepository;
import app.broker.ForceChangePinDialog;
import app.dialog2.DialogHelper;
import app.twofa.DialogClickListener;
import app.twofa.data.LastFavoriteItem;

/**
 * The login check that the older phone-number editor runs before a number change it may not skip:
 * once the login passes (or the PIN change it asks for is confirmed) the number is changed; login
 * and device errors are shown.
 */
public final class TelNoCallback implements TwoFaRepository.LoginErrorView {
    public final EditTelNoFragment fragment;
    public final LastFavoriteItem loginData;
    public final String telNo;

    public TelNoCallback(EditTelNoFragment fragment, LastFavoriteItem loginData, String telNo) {
        this.fragment = fragment;
        this.loginData = loginData;
        this.telNo = telNo;
    }

    @Override
    public final void onComplete() {
        fragment.isSkippable = true;
        fragment.changeTelNo(telNo);
    }

    @Override
    public final void onMessage(String message) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.hideLoading();
        ForceChangePinDialog dialog = ForceChangePinDialog.newInstance(loginData.brokerId, message);
        dialog.show(fragment.getParentFragmentManager(), "ForceChangePINDialogFragment");
        dialog.listener = new ForceChangePinDialog.Listener() {
            @Override
            public void onConfirm() {
                onComplete();
            }

            @Override
            public void cancel() {
                fragment.navigator.back();
            }
        };
    }

    @Override
    public final void onError(String message) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.hideLoading();
        DialogHelper.showError(fragment.getActivity(), message);
    }

    @Override
    public final void onLoginError(String message) {
        onError("Invalid User ID or Password. Please try again.");
    }

    @Override
    public final void onDeviceError(String message, String uri) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.hideLoading();
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle(R.string.alert_error);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.alert_ok, new DialogClickListener(fragment, uri, 3));
        builder.setNegativeButton(R.string.alert_dismiss, null);
        builder.show();
    }

    @Override
    public final void onAccountBlocked() {
    }

    @Override
    public final void onRetryError(String message, String code) {
    }

    @Override
    public final void onSessionError(String code, String message) {
    }
}
