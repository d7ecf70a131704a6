/*
 * Reacts to the outcomes of a device request made from VerifyOtpFragment, each time first checking
 * that the fragment is still attached and dismissing its progress. Errors and retries open
 * dialogs, and completion navigates to TwoFaResultFragment. onMessage opens ForceChangePinDialog,
 * whose confirm does the same navigation and whose cancel finishes the host.
 */
package app.twofa;

import android.app.AlertDialog;

import com.brabetix.streaming.R;

import app.auth.TwoFaRepository;
import app.broker.ForceChangePinDialog;
import app.dialog2.DialogHelper;
import app.twofa.data.LastFavoriteItem;

public final class ForceChangePinCallback implements TwoFaRepository.DeviceErrorCallback {
    public final VerifyOtpFragment fragment;
    public final LastFavoriteItem loginData;

    public ForceChangePinCallback(VerifyOtpFragment fragment, LastFavoriteItem loginData) {
        this.fragment = fragment;
        this.loginData = loginData;
    }

    @Override
    public void onError(String message) {
        // getActivity() is null once the fragment is detached; every callback returns early then,
        // so no dialog or navigation runs against a screen that is gone.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.dismissProgress();
        DialogHelper.showAlert(fragment.getActivity(), message, new ActionDialogClickListener(this, 1), false);
    }

    @Override
    public void onComplete() {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.dismissProgress();
        fragment.host.navigateTo(TwoFaResultFragment.createWithViewType(1));
    }

    @Override
    public void onDeviceRetry(String pinCode, String deviceName) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.dismissProgress();
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle(R.string.alert_error);
        // The first argument is shown as the message text; the negative button ends the flow
        // through DialogButtonListener action 0.
        builder.setMessage(pinCode);
        builder.setPositiveButton(R.string.alert_ok, new ConfirmActionClickListener(1, fragment, deviceName));
        builder.setNegativeButton(R.string.alert_dismiss, new DialogButtonListener(fragment, 0));
        builder.show();
    }

    @Override
    public void onMessage(String deviceId) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.dismissProgress();
        ForceChangePinDialog dialog = ForceChangePinDialog.newInstance(loginData.brokerId, deviceId);
        dialog.show(fragment.getParentFragmentManager(), "ForceChangePINDialogFragment");
        // Confirm repeats onComplete's steps, so both routes end on the same result screen.
        dialog.listener = new ForceChangePinDialog.Listener() {
            @Override
            public void onConfirm() {
                if (fragment.getActivity() == null) {
                    return;
                }
                fragment.dismissProgress();
                fragment.host.navigateTo(TwoFaResultFragment.createWithViewType(1));
            }

            @Override
            public void cancel() {
                fragment.host.finishCancelled();
            }
        };
    }
}
