/*
 * Counterpart of FakeOrderPush that holds a PlaceOrderRequest instead; toString tags it with
 * system letter D rather than E.
 */
package app.event;

import app.i18n.AppEvent;
import app.trading.dto.PlaceOrderRequest;

public final class FakeOrderPushDeriv implements AppEvent {
    public String orderNo;
    public PlaceOrderRequest orderData;

    @Override
    public final String toString() {
        return "FakeOrderPushDeriv{system='D', orderNo='" + this.orderNo + "', orderData=" + this.orderData + "}";
    }
}
