/*
 * Mutable event pairing an order number with its OrderRequestHolder; toString tags it with the
 * fixed system letter E.
 */
package app.event;

import app.i18n.AppEvent;
import app.trading.dto.OrderRequestHolder;

public final class FakeOrderPush implements AppEvent {
    public String orderNo;
    public OrderRequestHolder orderData;

    @Override
    public final String toString() {
        return "FakeOrderPush{system='E', orderNo='" + this.orderNo + "', orderData=" + this.orderData + "}";
    }
}
