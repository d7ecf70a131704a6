/*
 * Parses an equity order-status response on the main thread and fills the fragment's equity order
 * panel. QueryResponse.parse reads the bytes as OrderStatus data for the account's frontType and
 * may yield several responses. Their error messages are joined into one published ErrorMessage,
 * and each successful OrderStatus response sets the panel items to its rows without the total row.
 * Any exception prints its stack trace and publishes a fixed cannot-get-equity-info message
 * instead. After either path, the empty layout is hidden, the adapter is notified and the
 * pull-to-refresh is completed.
 */
package app.portfolio3;

import android.view.View;

import com.brabetix.r2d2.message.PriceOrder;
import com.brabetix.r2d2.message.QueryResponse;
import com.brabetix.streaming.R;

import app.account4.AccountEquityInfo;
import app.event.ErrorMessage;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.orderview.OrderSelectionPanel;

import java.util.ArrayList;
import java.util.Iterator;

public final class EquityInfoTask implements Runnable {
	public final OrderSelectionPanel adapter;
    public final EquityInfoCallback callback;
    public final AccountEquityInfo order;
    public final byte[] responseBody;


    public EquityInfoTask(EquityInfoCallback callback, AccountEquityInfo order, byte[] responseBody, OrderSelectionPanel adapter) {
        this.callback = callback;
        this.order = order;
        this.responseBody = responseBody;
        this.adapter = adapter;
    }

     @Override
    public final void run() {
    	 AccountEquityInfo futureAccount = this.order;
         byte[] bytes = this.responseBody;
         PortfolioOrderFragment portfolioOrderFragment = this.callback.fragment;
         ResultHandler resultHandler = portfolioOrderFragment.hub;
         try {
             ArrayList parseResult = QueryResponse.parse(QueryResponse.QueryType.OrderStatus, futureAccount.frontType, bytes);
             StringBuilder errorMessageBuilder = new StringBuilder();
             Iterator it = parseResult.iterator();
             while (true) {
                 if (!it.hasNext()) {
                     break;
                 }
                 Object obj = it.next();
                 QueryResponse queryResponse = (QueryResponse) obj;
                 // Messages are appended with no separator, so "Rejected" and "Timeout" would
                 // publish as "RejectedTimeout".
                 if (queryResponse.errorMessage != null && !queryResponse.errorMessage.isEmpty()) {
                     errorMessageBuilder.append(queryResponse.errorMessage);
                 }
                 if (queryResponse.success && QueryResponse.QueryType.OrderStatus == queryResponse.type) {
                     ArrayList orderHelpers = queryResponse.orderStatusRows;
                     ArrayList orderEqHelpers = new ArrayList();
                     Iterator it2 = orderHelpers.iterator();
                     while (true) {
                         if (it2.hasNext()) {
                             // Any symbol ending in _TOTAL is dropped; for example, rows AAA, BBB
                             // and X_TOTAL give a two-row list.
                             PriceOrder orderHelper = (PriceOrder) it2.next();
                             // Leave out the total row
                             if (!orderHelper.symbol.endsWith("_TOTAL")) {
                                 orderEqHelpers.add(orderHelper);
                             }
                         } else {
                             ((OrderSelectionPanel) portfolioOrderFragment.eqContainer.getTag()).setItems(orderEqHelpers);
                             break;
                         }
                     }
                 }
             }
             // Published only when at least one response carried a non-empty message.
             if (errorMessageBuilder.length() > 0) {
                 ((RealtimeDispatcher) resultHandler.helper).publishEvent(new ErrorMessage(errorMessageBuilder.toString()));
             }
         } catch (Exception exc) {
             exc.printStackTrace();
             ((RealtimeDispatcher) resultHandler.helper).publishEvent(new ErrorMessage(portfolioOrderFragment.getString(R.string.msg_cannot_get_equity_info)));
         }
         // Runs after both the try and the catch, so the list leaves its refreshing state on
         // success and on failure alike.
         OrderSelectionPanel emptyViewHelper = this.adapter;
       emptyViewHelper.emptyLayout.setVisibility(View.GONE);
        emptyViewHelper.adapter.notifyDataSetChanged();
         portfolioOrderFragment.eqListView.onRefreshComplete();
    }
}
