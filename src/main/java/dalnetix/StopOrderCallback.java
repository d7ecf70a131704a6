/*
 * Handles the response to a stop order request built by ConditionOrderManager. The fragment and
 * activity are read from the manager when the response arrives, not taken from the values given to
 * the super constructor. Error bodies are parsed into a message: HTTP 422 opens an OK/Cancel
 * warning whose task receives the original order, and other statuses show the message on the form.
 * Success resets the form, shows an alert and navigates to a configured menu page.
 */
package dalnetix;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.condition.ConditionPlaceOrderFragment;
import app.condition.ConfirmAndSaveTask;
import app.data.DialogUtils;
import app.session2.Session;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

import errors.ErrorResponse;

import network.JsonCallback;

import trade.conditional.ConditionalOrderResult;
import trade.conditional.MultiConditionOrder;

/**
 * Callback for the stop order request.
 * Shows a confirmation dialog on HTTP 422, the error message on other errors,
 * and a success alert followed by navigation on success.
 */

public final class StopOrderCallback extends JsonCallback {

    /**
     * Supplies the fragment and activity used in both handlers.
     */
    public final ConditionOrderManager manager;

    /**
     * Kept so a 422 warning can pass the same order to ConfirmAndSaveTask.
     */
    public final MultiConditionOrder order;

    // Constructor

    public StopOrderCallback(ConditionOrderManager manager, FragmentActivity fragmentActivity, ConditionPlaceOrderFragment fragment, MultiConditionOrder order) {
        // Registers String as the expected response type.
        super(fragmentActivity, String.class, fragment);
        this.manager = manager;
        this.order = order;
    }

    // JsonCallback

    @Override
    public final void onErrorResponse(int statusCode, String json) {
        final ConditionPlaceOrderFragment fragment = manager.fragment;
        String errorMessage;

        ConditionalOrderResult orderResult = new ConditionalOrderResult();

        ErrorResponse response = ErrorResponse.parse(json);
        // When the body cannot be parsed into an ErrorResponse, the localized invalid-response
        // text is used instead.
        errorMessage = response != null ? response.getMessage() : manager.activity.getString(R.string.msg_invalid_response);
        orderResult.setMessage(errorMessage);

        if (statusCode == 422) {
            // Status letters mark the result: W for warning, F for failure, T for success.
            orderResult.setStatus("W");
            fragment.updatePinField(true);
            fragment.dismissProgressDialog();
            DialogUtils.showOkCancel(fragment.getActivity(), fragment.getString(R.string.warning), orderResult.getMessage(), new ConfirmAndSaveTask(fragment, this.order));
            return;
        }
        orderResult.setStatus("F");
        fragment.updatePinField(true);
        fragment.onTextResult(orderResult.getMessage());
    }

    @Override
    public final void onSuccess(Object json) {
        ConditionalOrderResult orderResult = new ConditionalOrderResult();
        orderResult.setStatus("T");
        // This context is cast to MainActivity below, so the manager's activity must be a
        // MainActivity.
        Context context = manager.activity;
        orderResult.setMessage(context.getString(R.string.msg_cond_dgw_order_submitted));
        final ConditionPlaceOrderFragment fragment = manager.fragment;
        fragment.resetOrderForm();
        fragment.dismissProgressDialog();
        DialogUtils.showOk(fragment.getActivity(), fragment.getString(R.string.alert), orderResult.getMessage(), null);

        // Navigate to the configured page
        MainActivity mainActivity = (MainActivity) context;
        // Navigates to the menu id stored in the session's menu config.
        mainActivity.navigateTo(Session.getInstance().searchHistory.menuConfig.menuNameId, 1, false);
    }
}
