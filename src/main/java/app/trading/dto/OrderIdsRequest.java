package app.trading.dto;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Sends order identifiers as plain strings; setOrders' raw list must match.
 */
public class OrderIdsRequest extends PinRequest {
    @SerializedName("orders")
    private List<String> orders;

    public final void setOrders(ArrayList list) {
        this.orders = list;
    }
}
