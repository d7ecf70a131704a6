/*
 * Applies an order status response to the owning BuySellFragment2 on the main thread. A successful
 * HTTP response is parsed using the request's frontType. If the first result succeeds, its rows,
 * minus any whose symbol ends in _TOTAL, replace the pending orders in the fragment's
 * ClickOrderListHelper, the order views are refreshed and setContentVisible(false) is called. A
 * failed first result, or an unsuccessful HTTP response, is published as an ErrorMessage through
 * the fragment's RealtimeDispatcher.
 */
package app.buysell;

import com.brabetix.r2d2.message.PriceOrder;
import com.brabetix.r2d2.message.QueryResponse;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.ClickOrderListHelper;

import app.account4.AccountEquityInfo;
import errors.ErrorResponse;
import app.event.ErrorMessage;
import app.http.HttpResponse;
import app.message.RealtimeDispatcher;

import java.util.ArrayList;

public final class OrderStatusTask implements Runnable {
    public final OrderStatusCallback owner;
    public final HttpResponse response;
    public final AccountEquityInfo request;
    public final byte[] body;

    public OrderStatusTask(OrderStatusCallback owner, HttpResponse response, AccountEquityInfo request, byte[] body) {
        this.owner=owner;
        this.response=response;
        this.request=request;
        this.body=body;
    }

    @Override
    public final void run() {
        if(response.successful) {
            ArrayList list=QueryResponse.parse(QueryResponse.QueryType.OrderStatus, request.frontType, body);
            // An empty parse result leaves the screen untouched, as does a first result of another
            // query type.
            if(!list.isEmpty()) {
                QueryResponse r=(QueryResponse)list.get(0);
                if(r.success) {
                    if(QueryResponse.QueryType.OrderStatus == r.type) {
                        ArrayList rows=new ArrayList<PriceOrder>();
                        for(PriceOrder row : (ArrayList<PriceOrder>) r.orderStatusRows) {
                            // Summary rows are skipped; for example, a row with symbol "ABC_TOTAL"
                            // never reaches the pending list.
                            if(row.symbol.endsWith("_TOTAL"))
                                continue;
                            rows.add(row);
                        }
                        ClickOrderListHelper helper=owner.owner.buySellHelper;
                        ArrayList pendingOrders=helper.pendingOrders;
                        // A batch still marked dirty is committed before the list is cleared, so
                        // commitPendingOrders sees those rows. sellOrderDirty is then set for the
                        // new batch.
                        if(helper.sellOrderDirty)
                            helper.commitPendingOrders();
                        pendingOrders.clear();
                        pendingOrders.addAll(rows);
                        helper.sellOrderDirty=true;
                        // The very first batch is committed at once, and sellOrderInit records
                        // that this has happened.
                        if(!helper.sellOrderInit) {
                            helper.commitPendingOrders();
                            helper.sellOrderInit=true;
                        }
                        owner.owner.updateStockOrders();
                        owner.owner.buySellHelper.commitPendingOrders();
                        owner.owner.updateRowListeners();
                        owner.owner.setContentVisible(false);
                    }
                }else {
                    owner.owner.setContentVisible(false);
                    ((RealtimeDispatcher) owner.owner.apiHolder.helper).publishEvent(new ErrorMessage(r.errorMessage));
                }
            }
        }else{
            // Uses the error body's message when the body parses; otherwise it uses the fragment's
            // msg_invalid_response string.
            ErrorResponse e=ErrorResponse.parse(body);
            ((RealtimeDispatcher) owner.owner.apiHolder.helper).publishEvent(new ErrorMessage(e!=null?e.getMessage():owner.owner.getString(R.string.msg_invalid_response)));
        }
    }
}
