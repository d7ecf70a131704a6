package app.trading.dto;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * The raw ArrayList in setOrders must hold OrderRecord items; nothing checks this.
 */
public class OrderListRequest extends PinRequest {

    @SerializedName("orders")
    private List<OrderRecord> orders;

    public final void setOrders(ArrayList list) {
        this.orders = list;
    }
}
