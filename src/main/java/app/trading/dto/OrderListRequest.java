package app.trading.dto;

import java.util.ArrayList;
import java.util.List;

import app.serial.FieldKey;

/**
 * The raw ArrayList in setOrders must hold OrderRecord items; nothing checks this.
 */
public class OrderListRequest extends PinRequest {

    @FieldKey("orders")
    private List<OrderRecord> orders;

    public final void setOrders(ArrayList list) {
        this.orders = list;
    }
}
