/*
 * Places equity and derivatives orders for the session's default instrument account. Each kind has
 * its own in-progress flag, so a second request of the same kind does nothing until the first
 * completes. Placing an order shows a non-cancelable processing dialog, builds the API request,
 * and sends it asynchronously through the ResultHandler dispatcher with an EquityOrderCallback or
 * a DerivOrderCallback. Those callbacks later clear the flag and dismiss the dialog. Errors and
 * notices are published as ErrorMessage events on the same dispatcher. showConfirmDialog shows an
 * Ok/Cancel warning whose Ok button goes to a RetryClickListener holding the derivatives request.
 */
package app.order6;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.TextView;

import app.account4.AccountEquityInfo;
import app.account4.DerivativesAccountInfo;
import app.event.ErrorMessage;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.session2.Session;
import app.trading.dto.OrderRequestHolder;
import app.trading.dto.PlaceOrderRequest;

import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.RequestFactory;

public final class OrderDialogHelper
{
    public static OrderDialogHelper instance;
    public final ResultHandler store = ResultHandler.instance;
    /**
     * Set when an equity placement starts. EquityOrderCallback clears it on either outcome, and
     * placeEquityOrder clears it if building or dispatching the request throws.
     */
    public boolean equityInProgress = false;
    /**
     * Set when a derivatives placement starts. DerivOrderCallback clears it on either outcome, and
     * placeDerivOrder clears it if building or dispatching throws.
     */
    public boolean derivInProgress = false;


    public static void showConfirmDialog(OrderDialogHelper helper, String message, PlaceOrderRequest pr, String pageId, Activity activity,
                                         OrderCallback listener)
    {
        // getClass makes a null helper fail immediately with a NullPointerException, before any
        // dialog is built.
        helper.getClass();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Warning");
        builder.setMessage(message);
        builder.setPositiveButton("Ok", new RetryClickListener(helper, pr, pageId, activity, listener));
        builder.setNegativeButton("Cancel", new NoOpClickListener());
        builder.show();
    }


    /**
     * Returns the singleton instance, creating it on first call.
     *
     * @return the singleton {@code OrderDialogHelper}
     */
    public static OrderDialogHelper getInstance()
    {
        if (instance == null)
        {
            instance = new OrderDialogHelper();
        }
        return instance;
    }


    /**
     * Displays a non-cancelable "Processing..." dialog with centered message text.
     *
     * @param activity the host activity
     * @return the created AlertDialog
     */
    public static AlertDialog showProcessingDialog(Activity activity)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Place Order");
        builder.setMessage("Processing...");
        AlertDialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The message view exists only after show() has created the dialog, which is why it is
        // looked up afterwards.
        TextView msgView = (TextView) dialog.findViewById(android.R.id.message);
        msgView.setGravity(Gravity.CENTER);
        return dialog;
    }

    public final void showError(String title, String message)
    {
        ErrorMessage errorMsg = new ErrorMessage(title, message);
        ResultHandler store = this.store;
        ((RealtimeDispatcher) store.helper).publishEvent(errorMsg);
    }


    /**
     * Places a derivatives order, guarding against concurrent processing.
     *
     * @param pr       the place-order request
     * @param pageId   the originating page identifier
     * @param activity the host activity
     * @param listener callback listener
     */
    public final void placeDerivOrder(PlaceOrderRequest pr, String pageId, Activity activity, OrderCallback listener)
    {
        Session session = Session.getInstance();
        DerivativesAccountInfo selectedAccountInfo = session.getSymbolInfo(session.getDefaultInstrument().accountNo);
        // An empty frontType on the default instrument's derivatives account is treated as no
        // account selected.
        boolean isEmptyNumber = selectedAccountInfo.frontType.length() < 1;
        if (isEmptyNumber)
        {
            androidx.activity.UiText.showError("Please select deriv account to place order.", (RealtimeDispatcher) this.store.helper);
        }
        // If a derivatives order is already in progress, the call returns silently, with no dialog
        // and no message.
        boolean willContinue = !this.derivInProgress;
        if (willContinue)
        {
            this.derivInProgress = true;
            AlertDialog alertDialog = showProcessingDialog(activity);
            try
            {
                // The account is looked up again and then used to choose the endpoint set and to
                // build the request body.
                DerivativesAccountInfo account = session.getSymbolInfo(session.getDefaultInstrument().accountNo);
                PlaceOrderRequest.PlaceOrderData orderData = pr.getData();
                RequestFactory selector = ApiRequestFactory.selectEndpoints(account);
                ApiRequest httpRequest = selector.placeOrderRequest(account, orderData);
                ((RealtimeDispatcher) this.store.helper).dispatchAsync(httpRequest, new DerivOrderCallback(this, alertDialog, listener, account, pr, pageId, activity));
            }
            catch (Exception ex)
            {
                // If building or dispatching throws, the flag and the dialog are undone before
                // rethrowing; otherwise every later order would be blocked behind an open dialog.
                this.derivInProgress = false;
                alertDialog.dismiss();
                throw ex;
            }
        }
    }


    /**
     * Places an equity order from the given order request holder.
     *
     * @param orderRequest the order request holder
     * @param pageId       the originating page identifier
     * @param activity     the host activity
     * @param listener     callback listener
     */
    public final void placeEquityOrder(OrderRequestHolder orderRequest, String pageId, Activity activity, OrderCallback listener)
    {
        Session session = Session.getInstance();
        AccountEquityInfo selectedAccountInfo = session.getFutureInfo(session.getDefaultInstrument().accountNo);
        boolean isEmptyNumber = selectedAccountInfo.frontType.length() < 1;
        if (isEmptyNumber)
        {
            androidx.activity.UiText.showError("Please select equity account to place order.", (RealtimeDispatcher) this.store.helper);
            // With no equity account selected, the error is shown and nothing else happens; the
            // flag and the dialog are left untouched.
            return;
        }
        // A call made while an equity order is pending is ignored, without any feedback.
        boolean willContinue = !this.equityInProgress;
        if (willContinue)
        {
            this.equityInProgress = true;
            AlertDialog alertDialog = showProcessingDialog(activity);
            try
            {
                AccountEquityInfo account = session.getFutureInfo(session.getDefaultInstrument().accountNo);
                ApiRequest httpRequest = ApiRequestFactory.buildPlaceOrderRequest(account, orderRequest.input);
                ((RealtimeDispatcher) this.store.helper).dispatchAsync(httpRequest, new EquityOrderCallback(this, alertDialog, listener, orderRequest, pageId, activity, account));
            }
            catch (Exception ex)
            {
                // This undoes the flag and the dialog on a synchronous failure, then lets the
                // exception reach the caller.
                this.equityInProgress = false;
                alertDialog.dismiss();
                throw ex;
            }
        }
    }

    public interface OrderCallback
    {
    }

}
