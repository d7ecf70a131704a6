/*
 * Runs on the main thread with the result of an equity order request. An unsuccessful response is
 * decoded as an ErrorResponse. Status 422 shows an Ok/Cancel warning whose Ok button goes to a
 * ConfirmClickListener holding the order. Other statuses publish the server message, and a body
 * that cannot be decoded publishes the invalid-response string. A successful body is parsed into
 * PlaceOrder query responses. For each successful entry, a submitted notice is published,
 * MainActivity navigates to the configured menu unless the order came from the click page, and an
 * EquityOrderNotifier is scheduled 400 ms later.
 */
package app.order6;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import app.account4.AccountEquityInfo;
import errors.ErrorResponse;
import app.http.HttpResponse;
import app.session2.Session;
import app.trading.dto.OrderRequestHolder;

import com.brabetix.r2d2.message.QueryResponse;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

import java.util.ArrayList;

public final class PlaceOrderRunnable
    implements Runnable
{
    public final EquityOrderCallback outerCallback;
    public final HttpResponse response;
    public final byte[] body;
    public final OrderRequestHolder order;
    public final String pageId;
    public final Activity activity;
    public final OrderDialogHelper.OrderCallback listener;
    public final AccountEquityInfo account;

    public PlaceOrderRunnable(EquityOrderCallback outerCallback, HttpResponse response, byte[] body,
                              OrderRequestHolder order, String pageId, Activity activity,
                              OrderDialogHelper.OrderCallback listener, AccountEquityInfo account)
    {
        this.outerCallback = outerCallback;
        this.response = response;
        this.body = body;
        this.order = order;
        this.pageId = pageId;
        this.activity = activity;
        this.listener = listener;
        this.account = account;
    }

    @Override
    public void run()
    {
        AccountEquityInfo account = this.account;
        EquityOrderCallback outerCallback = this.outerCallback;
        OrderDialogHelper helper = outerCallback.helper;
        HttpResponse response = this.response;
        boolean success = response.successful;
        byte[] body = this.body;
        OrderRequestHolder order = this.order;
        String pageId = this.pageId;
        Activity activity = this.activity;
        if (!success)
        {
            ErrorResponse errorResponse = ErrorResponse.fromBytes(body);
            // A null ErrorResponse means the body could not be decoded, so the generic
            // invalid-response message is shown instead.
            if (errorResponse != null)
            {
                // Only status 422 turns the server message into a confirm dialog; for example, a
                // 500 with a decodable body just publishes that message as an error.
                if (response.code == 422)
                {
                    String message = errorResponse.getMessage();
                    helper.getClass();
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Warning");
                    builder.setMessage(message);
                    builder.setPositiveButton("Ok", new ConfirmClickListener(helper, order, pageId, activity, this.listener));
                    builder.setNegativeButton("Cancel", new DismissClickListener());
                    builder.show();
                    return;
                }
                helper.showError("Error!", errorResponse.getMessage());
                return;
            }
            helper.showError("Error!", activity.getString(R.string.msg_invalid_response));
            return;
        }
        try
        {
            // The cast requires parse to return an ArrayList; any other list type throws, which
            // the catch below reports as a connection error.
            ArrayList<QueryResponse> queryResponses = (ArrayList<QueryResponse>) QueryResponse.parse(QueryResponse.QueryType.PlaceOrder, account.frontType, body);
            // Every PlaceOrder entry is handled, so a response with two successful entries
            // publishes two notices and schedules two notifiers; other entry types are skipped.
            for (QueryResponse qr : queryResponses)
            {
                if (QueryResponse.QueryType.PlaceOrder == qr.type)
                {
                    if (qr.success)
                    {
                        helper.showError("Alert", "Place Order Submitted!");
                        boolean isClickPage = pageId.equalsIgnoreCase(activity.getString(R.string.click_page_id));
                        // Off the click page, the activity must be a MainActivity, otherwise the
                        // cast throws and the catch reports a connection error.
                        if (!isClickPage)
                        {
                            MainActivity ma = (MainActivity) activity;
                            Session session = Session.getInstance();
                            ma.navigateTo(session.searchHistory.menuConfig.menuNameId, 1, false);
                        }
                        // orderReference.owner must hold a String.
                        String orderNo = (String) qr.orderReference.owner;
                        // The notifier is posted to the main looper with a 400 ms delay and
                        // carries the order number taken from the response.
                        new Handler(Looper.getMainLooper())
                            .postDelayed(new EquityOrderNotifier(outerCallback, orderNo, order, pageId, activity), 400L);
                    }
                    else
                    {
                        helper.showError("Error!", qr.errorMessage);
                    }
                }
            }
        }
        catch (Exception ex)
        {
            // Any failure while parsing, casting or navigating ends here, even after a notice has
            // been shown, and is reported as a generic connection error.
            ex.printStackTrace();
            helper.showError("Error", "Cannot Connect To Server");
        }
    }
}
