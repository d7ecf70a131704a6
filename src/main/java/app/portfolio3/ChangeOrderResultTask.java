/*
 * Shows the outcome of a change-order request on the main thread and then refreshes the
 * derivatives portfolio. It dismisses the waiting dialog, picks a reaction from the HTTP code and
 * the parsed error body, and builds its confirm path from the values kept in ChangeOrderCallback.
 */
package app.portfolio3;

import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.TextView;

import app.account4.DerivativesAccountInfo;
import errors.ErrorResponse;
import app.event.ErrorMessage;
import app.event.PlaceholderEventP;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import com.brabetix.streaming.R;

public final class ChangeOrderResultTask implements Runnable {
    public final ChangeOrderCallback callback;
    public final AlertDialog dialog;
    public final int responseCode;
    public final ErrorResponse response;
    public final DerivativesAccountInfo account;

    public ChangeOrderResultTask(ChangeOrderCallback changeOrderCallback, AlertDialog alertDialog, int responseCode, ErrorResponse errorResponse, DerivativesAccountInfo derivativesAccountInfo) {
        this.callback = changeOrderCallback;
        this.dialog = alertDialog;
        this.responseCode = responseCode;
        this.response = errorResponse;
        this.account = derivativesAccountInfo;
    }

    @Override
    public void run() {
        ChangeOrderCallback changeOrderCallback = this.callback;
        final PortfolioOrderFragment portfolioOrderFragment = changeOrderCallback.fragment;
        DerivativesAccountInfo derivativesAccountInfo = this.account;
        ResultHandler resultHandler = portfolioOrderFragment.hub;
        // Dismissed first, so every branch below, the error branches included, leaves no waiting
        // dialog on screen.
        this.dialog.dismiss();
        int i = this.responseCode;
        ErrorResponse errorResponse = this.response;
        // 200 shows a confirmation alert; 422 with a parsed body offers a confirm dialog; any
        // other code shows the parsed server message, or a generic invalid-response text when the
        // body did not parse.
        if (i == 200) {
            try {
                String string = portfolioOrderFragment.getActivity().getString(R.string.msg_change_order_submitted);
                AlertDialog.Builder builder = new AlertDialog.Builder(portfolioOrderFragment.activity);
                builder.setTitle(R.string.title_change_order);
                builder.setMessage(string);
                builder.setPositiveButton(R.string.alert_ok, null);
                AlertDialog show = builder.show();
                ((TextView) show.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
                show.show();
            } catch (Exception e) {
                // Any exception while building the alert, such as a missing message view, is
                // printed and then reported through the cannot-connect message.
                e.printStackTrace();
                ((RealtimeDispatcher) resultHandler.helper).publishEvent(new ErrorMessage(portfolioOrderFragment.getActivity().getString(R.string.msg_cannot_connect_server)));
            }
        } else if (i == 422 && errorResponse != null) {
            // A 422 is a warning the user may override: Confirm resubmits the same order, price,
            // volume and pin through ConfirmOrderClickListener.
            try {
                String str = errorResponse.getMessage();
                AlertDialog.Builder builder2 = new AlertDialog.Builder(portfolioOrderFragment.activity);
                builder2.setMessage(str);
                builder2.setTitle(R.string.title_change_order_warning);
                builder2.setPositiveButton(R.string.alert_confirm, new ConfirmOrderClickListener(changeOrderCallback.itemOrder, changeOrderCallback.newPrice, changeOrderCallback.newVolume, changeOrderCallback.pin));
                // Cancel passes null, so it only closes the dialog.
                builder2.setNegativeButton(R.string.cancel, null);
                AlertDialog show2 = builder2.show();
                ((TextView) show2.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
                show2.show();
            } catch (Exception e2) {
                e2.printStackTrace();
                ((RealtimeDispatcher) resultHandler.helper).publishEvent(new ErrorMessage(portfolioOrderFragment.getActivity().getString(R.string.msg_cannot_connect_server)));
            }
        } else if (errorResponse != null) {
            ((RealtimeDispatcher) resultHandler.helper).publishEvent(new ErrorMessage(errorResponse.getMessage()));
        } else {
            ((RealtimeDispatcher) resultHandler.helper).publishEvent(new ErrorMessage(portfolioOrderFragment.getActivity().getString(R.string.msg_invalid_response)));
        }
        // Runs after every branch, whether it succeeded or failed, so the account's orders are
        // reloaded and a refresh event is published; failures here are only printed.
        try {
            portfolioOrderFragment.loadDvPortfolio(derivativesAccountInfo);
            ((RealtimeDispatcher) resultHandler.helper).publishEvent(new PlaceholderEventP());
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }
}
