/*
 * Publishes the follow-up events for an accepted equity order; PlaceOrderRunnable schedules it 400
 * ms after a successful placement. It sends a FakeOrderPush event carrying the order number and
 * the order holder through the helper's dispatcher. It also publishes a PlaceholderEventA when
 * pageId equals the click_page_id string, ignoring case.
 */
package app.order6;

import android.app.Activity;

import app.event.FakeOrderPush;
import app.event.PlaceholderEventA;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.trading.dto.OrderRequestHolder;

import com.brabetix.streaming.R;

public final class EquityOrderNotifier
    implements Runnable
{
    public final EquityOrderCallback callback;
    public final String orderNo;
    public final OrderRequestHolder order;
    public final String pageId;
    public final Activity activity;

    public EquityOrderNotifier(EquityOrderCallback callback, String orderNo, OrderRequestHolder order, String pageId, Activity activity)
    {
        this.callback = callback;
        this.orderNo = orderNo;
        this.order = order;
        this.pageId = pageId;
        this.activity = activity;
    }

    @Override
    public void run()
    {
        FakeOrderPush fakeOrderPush = new FakeOrderPush();
        fakeOrderPush.orderNo = this.orderNo;
        fakeOrderPush.orderData = this.order;
        OrderDialogHelper helper = this.callback.helper;
        ((RealtimeDispatcher) helper.store.helper).publishEvent(fakeOrderPush);
        String clickPageId = this.activity.getString(R.string.click_page_id);
        // pageId must be non-null here because equalsIgnoreCase is invoked on it.
        boolean isClickPage = pageId.equalsIgnoreCase(clickPageId);
        if (isClickPage)
        {
            ResultHandler store = helper.store;
            PlaceholderEventA placeholderEventA = new PlaceholderEventA();
            ((RealtimeDispatcher) store.helper).publishEvent(placeholderEventA);
        }
    }
}
