/*
 * Handles the response to submitting a conditional order from the ConditionalOrderFragment. On
 * success it closes the dialog, resets the form, shows a confirmation and publishes an OrderMarker
 * event. On error it shows the server's message or a generic one. Both paths stop right after
 * closing the dialog when the fragment is detached.
 */
package com.brabetix.streaming.moremenu.condiseos.presenter;

import android.app.Activity;

import com.brabetix.streaming.R;

import app.dalnetix.ConditionalOrderFragment;
import app.data.DialogUtils;
import app.message.RealtimeDispatcher;
import app.order4.OrderMarker;
import errors.ErrorResponse;
import network.JsonCallback;
import order.OrderData;

public final class SeosOrderCallback extends JsonCallback {

    public final ConditionalOrderPresenter presenter;

    public SeosOrderCallback(ConditionalOrderPresenter p, Activity activity, ConditionalOrderFragment view) {

        super(activity, OrderData.class, view);

        this.presenter = p;
    }

    @Override
    public final void onSuccess(Object obj) {
        final OrderData data = (OrderData)obj;
        final ConditionalOrderPresenter p = this.presenter;
        p.view.dismissDialog();
        final ConditionalOrderFragment view = p.view;


        String message = p.activity.getString(R.string.msg_cond_seos_order_submitted);

        // The dialog is already closed above; everything after needs an attached activity, so a
        // detached fragment gets no reset, alert or event.
        if(view.getActivity() == null) return;

        view.resetForm(true);

        DialogUtils.showOk(view.getActivity(), view.getString(R.string.alert), message, null);

        // Dispatch order received event
        ((RealtimeDispatcher) view.eventBus.helper).publishEvent(new OrderMarker());
    }

    @Override
    public final void onErrorResponse(int statusCode, String body) {

        final ConditionalOrderPresenter presenter = this.presenter;
        presenter.view.dismissDialog();

        ErrorResponse error = ErrorResponse.parse(body);
        ConditionalOrderFragment view = presenter.view;

        String message = error != null ? error.getMessage() : presenter.activity.getString(R.string.msg_invalid_response);

        if(view.getActivity() == null)
            return;

        // Inputs are dismissed and the account field refreshed before the error is shown through
        // the fragment's event bus dispatcher.
        view.dismissInputs();
        view.updateAccountField();
        androidx.activity.UiText.showError(message, (RealtimeDispatcher) view.eventBus.helper);
    }
}
