package dalnetix;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.condition.ConditionPlaceOrderFragment;
import app.condition.ConfirmAndSaveDcaTask;
import app.data.DialogUtils;
import app.session2.Session;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

import errors.ErrorResponse;

import network.JsonCallback;

import trade.conditional.ConditionalOrderResult;
import trade.conditional.SingleConditionOrder;

/**
 * Callback for processing the trailing order creation response.
 * Handles success and error cases from the trailing order API.
 */
public final class TrailingOrderCallback extends JsonCallback {

    // Properties

    public final ConditionOrderManager manager;
    /**
     * Kept so a 422 warning can hand the same request to ConfirmAndSaveDcaTask.
     */
    public final SingleConditionOrder order;

    // Constructor

    /**
     * Create trailing order callback.
     *
     * @param manager manager that placed the order
     * @param fragmentActivity fragment activity for UI operations
     * @param fragment user interface for showing confirmation dialog and messages
     * @param order trailing order creation request object
     */
    public TrailingOrderCallback(ConditionOrderManager manager, FragmentActivity fragmentActivity,
                                  ConditionPlaceOrderFragment fragment, SingleConditionOrder order) {
        super(fragmentActivity, String.class, fragment);
        this.manager = manager;
        this.order = order;
    }

    // JsonCallback Implementation

    /**
     * Handle error response from trailing order API.
     * Shows a confirmation dialog on HTTP 422, otherwise shows the error message.
     *
     * @param statusCode HTTP status code
     * @param json Raw response body containing error details
     */
    @Override
    public final void onErrorResponse(int statusCode, String json) {
        final ConditionPlaceOrderFragment fragment = this.manager.fragment;

        String message;
        ConditionalOrderResult orderResult = new ConditionalOrderResult();

        ErrorResponse response = ErrorResponse.parse(json);
        // An unparseable body falls back to the generic invalid-response text, so the result
        // always carries a message.
        message = response != null ? response.getMessage() : manager.activity.getString(R.string.msg_invalid_response);
        orderResult.setMessage(message);

        // A 422 reply becomes a warning with OK and Cancel, not a failure. The PIN field is
        // re-enabled and the progress dialog closed before the dialog opens. The early return
        // keeps the failure path below from also running.
        if (statusCode == 422) {
            orderResult.setStatus("W");
            fragment.updatePinField(true);
            fragment.dismissProgressDialog();
            DialogUtils.showOkCancel(fragment.getActivity(), fragment.getString(R.string.warning), orderResult.getMessage(),
                    new ConfirmAndSaveDcaTask(fragment, this.order));
            return;
        }
        // Every other status code is a failure. It is reported through onTextResult with the PIN
        // field re-enabled.
        orderResult.setStatus("F");
        fragment.updatePinField(true);
        fragment.onTextResult(orderResult.getMessage());
    }

    /**
     * Handle successful trailing order creation.
     * Displays success message, resets form, and navigates in the main activity.
     *
     * @param json Raw response body
     */
    @Override
    public final void onSuccess(Object json) {
        ConditionalOrderResult orderResult = new ConditionalOrderResult();
        orderResult.setStatus("T");
        Context context = manager.activity;
        orderResult.setMessage(context.getString(R.string.msg_cond_dgw_order_submitted));
        final ConditionPlaceOrderFragment fragment = manager.fragment;
        // The form is reset and the progress dialog closed before the alert, so the alert is not
        // hidden behind it.
        fragment.resetOrderForm();
        fragment.dismissProgressDialog();
        DialogUtils.showOk(fragment.getActivity(), fragment.getString(R.string.alert), orderResult.getMessage(), null);

        // Navigate to the configured page
        MainActivity mainActivity = (MainActivity) context;
        // Requires the manager's activity to be a MainActivity, otherwise this cast throws
        // ClassCastException.
        mainActivity.navigateTo(Session.getInstance().searchHistory.menuConfig.menuNameId, 1, false);
    }
}
