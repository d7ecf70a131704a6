/*
 * Publishes the follow-up events for an accepted derivatives order. It first sends a
 * FakeOrderPushDeriv event carrying the order number and the original request through the helper's
 * dispatcher. When pageId matches the click_page_id string, ignoring case, it also publishes a
 * PlaceholderEventA on the same dispatcher.
 */
package app.order6;

import android.app.Activity;

import app.event.FakeOrderPushDeriv;
import app.event.PlaceholderEventA;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.trading.dto.PlaceOrderRequest;

import com.brabetix.streaming.R;

public final class DerivOrderNotifier
    implements Runnable
{
    public final DerivOrderCallback callback;
    public final String orderNo;
    public final PlaceOrderRequest request;
    public final String pageId;
    public final Activity activity;

    public DerivOrderNotifier(DerivOrderCallback callback, String orderNo, PlaceOrderRequest request, String pageId, Activity activity)
    {
        this.callback = callback;
        this.orderNo = orderNo;
        this.request = request;
        this.pageId = pageId;
        this.activity = activity;
    }

    @Override
    public void run()
    {
        FakeOrderPushDeriv fakeOrderPush = new FakeOrderPushDeriv();
        fakeOrderPush.orderNo = this.orderNo;
        fakeOrderPush.orderData = this.request;
        OrderDialogHelper helper = this.callback.helper;
        ((RealtimeDispatcher) helper.store.helper).publishEvent(fakeOrderPush);
        String clickPageId = this.activity.getString(R.string.click_page_id);
        // pageId must not be null, since equalsIgnoreCase is called on it; for example, "CLICK"
        // matches a resource value of "click".
        boolean isClickPage = pageId.equalsIgnoreCase(clickPageId);
        if (isClickPage)
        {
            ResultHandler store = helper.store;
            PlaceholderEventA placeholderEventA = new PlaceholderEventA();
            ((RealtimeDispatcher) store.helper).publishEvent(placeholderEventA);
        }
    }
}
