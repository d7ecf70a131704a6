/*
 * Batch cancel body: adds an orders list of CancelOrder entries to the pin and cancelReason
 * inherited from PinRequest.
 */
package app.trading.dto;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CancelOrdersRequest extends PinRequest {
    @SerializedName("orders")
    private List<CancelOrder> orders;

    public final void setOrders(ArrayList list) {
        this.orders = list;
    }
}
