/*
 * Reacts to the outcomes of a request made for EditTelNoFragment and decides whether the phone
 * number change goes ahead. On completion, and when the user confirms the dialog shown for a
 * message, it sets the fragment's skipAllowed flag and calls changeTelNo again with the number
 * held here. Errors instead dismiss the progress dialog and show an alert. Each path that shows a
 * dialog first returns early when the fragment has no activity, since there is nothing to show it
 * on.
 */
package app.twofa;

import android.app.AlertDialog;

import com.brabetix.streaming.R;

import app.auth.TwoFaRepository;
import app.broker.ForceChangePinDialog;
import app.condition.DialogConfirmListener;
import app.twofa.data.LastFavoriteItem;
import app.dialog2.DialogHelper;
import app.ui.ClickHandler2;

public final class ChangeTelNoCallback implements TwoFaRepository.LoginErrorView {

    public final EditTelNoFragment fragment;
    public final LastFavoriteItem telNoData;
    public final String telNo;

    public ChangeTelNoCallback(EditTelNoFragment fragment, LastFavoriteItem telNoData, String telNo) {
        this.fragment = fragment;
        this.telNoData = telNoData;
        this.telNo = telNo;
    }

    @Override
    public final void onMessage(String message) {
        EditTelNoFragment f = fragment;
        if (f.getActivity() == null) {
            return;
        }
        f.dismissProgress();
        ForceChangePinDialog dialog = ForceChangePinDialog.newInstance(telNoData.brokerId, message);
        dialog.show(f.getParentFragmentManager(), "ForceChangePINDialogFragment");
        // The listener is attached after show(). Confirming repeats the change with skipAllowed
        // set, and cancelling leaves the screen through the navigator's goBackUnhandled.
        dialog.listener = new ForceChangePinDialog.Listener() {
            @Override
            public void onConfirm() {
                ChangeTelNoCallback parent = ChangeTelNoCallback.this;
                EditTelNoFragment f1 = parent.fragment;
                f1.skipAllowed = true;
                f1.changeTelNo(parent.telNo);
            }
            @Override
            public void cancel() {
                ChangeTelNoCallback.this.fragment.listener.goBackUnhandled();
            }
        };
    }

    @Override
    public final void onSessionError(String code, String message) {
    }

    @Override
    public final void onComplete() {
        EditTelNoFragment f = fragment;
        f.skipAllowed = true;
        f.changeTelNo(telNo);
    }

    @Override
    public final void onError(String message) {
        EditTelNoFragment f = fragment;
        if (f.getActivity() == null) {
            return;
        }
        f.dismissProgress();
        DialogHelper.showAlert(f.getActivity(), message, new ClickHandler2(ChangeTelNoCallback.this, 2), false);
    }

    @Override
    public final void onAccountBlocked() {
    }

    @Override
    public final void onLoginError(String message) {
        // The server's message is discarded, and a fixed credentials text is shown through
        // onError.
        onError("Invalid User ID or Password. Please try again.");
    }

    @Override
    public final void onDeviceError(String message, String uri) {
        EditTelNoFragment f = fragment;
        if (f.getActivity() == null) {
            return;
        }
        f.dismissProgress();
        AlertDialog.Builder builder = new AlertDialog.Builder(f.getActivity());
        builder.setTitle(R.string.alert_error);
        builder.setMessage(message);
        // Only the positive button receives the uri, through DialogConfirmListener with action 1;
        // the dismiss button gets the fragment and action 0.
        builder.setPositiveButton(R.string.alert_ok, new DialogConfirmListener(1, f, uri));
        builder.setNegativeButton(R.string.alert_dismiss, new ActionDialogClickListener(f, 0));
        builder.show();
    }

    @Override
    public final void onRetryError(String message, String code) {
    }
}
