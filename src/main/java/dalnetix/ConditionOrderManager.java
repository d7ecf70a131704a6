package dalnetix;

import androidx.fragment.app.FragmentActivity;

import com.brabetix.streaming.util.ApiRequest;

import app.account4.AccountEquityInfo;
import app.condition.ConditionPlaceOrderFragment;
import app.http.HttpMethod;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.order2.ConditionalOrder;
import app.order2.StopOrder;
import app.session2.Session;
import app.tick.TickSizeLoader;

import com.google.gson.Gson;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.util.QuoteHashMap;
import com.brabetix.streaming.util.SessionHashMap;
import com.brabetix.streaming.util.SessionUtils;

import java.util.AbstractMap;
import java.util.ArrayList;

import trade.conditional.MultiConditionOrder;
import trade.conditional.SingleConditionOrder;

/**
 * Manager class for conditional order operations.
 * Places stop and trailing orders and checks which instruments allow condition orders.
 */
 public final class ConditionOrderManager {
    /**
     * activity, apiClient and fragment must be set before either place method runs, since both
     * dereference them.
     */
    public FragmentActivity activity;
    public ResultHandler apiClient;
    public ConditionPlaceOrderFragment fragment;

    /** Instrument codes allowed for condition orders. */
    public ArrayList allowedCodes;
    public TickSizeLoader tradingSession;

    /**
     * Place stop order.
     * @param order stop order to place
     */
    public final void placeStopOrder(final MultiConditionOrder order) {
        // find the account the order was made for
        final AccountEquityInfo _accountEquityInfo = Session.getInstance().getFutureInfo(order.getAccountNo());
        // Reports it when this check fails, so no request is built or sent.
        if (!com.bumptech.glide.manager.f_2.isLoggedIn()) {
           this.fragment.onTextResult("Pls login!");
           return;
        }

        final String accountNo = _accountEquityInfo.accountNo;
        AbstractMap param2 = new QuoteHashMap();
        param2.put("{brokerId}", SessionUtils.getUserName());
        param2.put("{accountNo}", accountNo);

        ApiRequest requestMessage = new ClientInfoParams();
        // Each placeholder key in param2 is replaced by its value. For brokerId "u1" and accountNo
        // "A1" the path becomes /api/dgw/v3/u1/cond/accounts/A1/stop-order, appended to the base
        // URL.
        String urlPath = "/api/dgw/v3/{brokerId}/cond/accounts/{accountNo}/stop-order";
        requestMessage.url = com.bumptech.glide.manager.f_2.gatewayBaseUrl() + SessionUtils.replacePlaceholders(urlPath, param2);


        requestMessage.method = HttpMethod.POST;
        // Each order type has its own destination key; stop orders use condidgw.place.order.stop.
        requestMessage.tag = com.google.firebase.UniqueTag.of(new StringBuilder("condidgw.place.order.stop"));

        // The JSON body is the ConditionalOrder wrapper serialized by Gson, not the
        // MultiConditionOrder itself.
        ConditionalOrder conditionalOrder = new ConditionalOrder(order);

        requestMessage.setBody(new Gson().toJson(conditionalOrder));

        // The callback holds the order so a 422 reply can resubmit it. The result arrives
        // asynchronously in StopOrderCallback.
        final StopOrderCallback _callback = new StopOrderCallback(this, this.activity, this.fragment, order);
        
        // send order
        ((RealtimeDispatcher) this.apiClient.helper).dispatchAsync(requestMessage, _callback);
     }

    /**
     * Place trailing order.
     * @param order trailing order to place
     */
    public final void placeTrailingOrder(final SingleConditionOrder order) {
        // find the account the order was made for
        final AccountEquityInfo _accountEquityInfo = Session.getInstance().getFutureInfo(order.getAccountNo());
        if (!com.bumptech.glide.manager.f_2.isLoggedIn()) {
           this.fragment.onTextResult("Pls login!");
           return;
        }

        final String accountNo = _accountEquityInfo.accountNo;
        AbstractMap param2 = new SessionHashMap();
        param2.put("{brokerId}", SessionUtils.getUserName());
        param2.put("{accountNo}", accountNo);

        ApiRequest requestMessage = new ClientInfoParams();
        String urlPath = "/api/dgw/v3/{brokerId}/cond/accounts/{accountNo}/trailing-order";
        requestMessage.url = com.bumptech.glide.manager.f_2.gatewayBaseUrl() + SessionUtils.replacePlaceholders(urlPath, param2);


        requestMessage.method = HttpMethod.POST;
        // Trailing orders use their own destination key, condidgw.place.order.trailing.
        requestMessage.tag = com.google.firebase.UniqueTag.of(new StringBuilder("condidgw.place.order.trailing"));

        // The trailing request body is built from a StopOrder wrapping the SingleConditionOrder.
        StopOrder conditionalOrder = new StopOrder(order);

        requestMessage.setBody(new Gson().toJson(conditionalOrder));

        final TrailingOrderCallback _callback = new TrailingOrderCallback(this, this.activity, this.fragment, order);

        // send order
        ((RealtimeDispatcher) this.apiClient.helper).dispatchAsync(requestMessage, _callback);
    }

    /**
     * Check if instrument is allowed for condition orders.
     * @param symbol instrument symbol to check
     * @return true if instrument in allowed list
     */
    public final boolean contains(final String symbol) {
        // Matching ignores case. A null symbol never matches, and an empty list returns false. A
        // null allowedCodes throws NullPointerException, and a non-String entry throws
        // ClassCastException.
        for (final Object allowed : allowedCodes) {
            if (((String) allowed).equalsIgnoreCase(symbol)) {
                return true;
            }
        }
        return false;
    }
 }
