/*
 * Builds a Gson request body from an OrderBatch. It holds the batch PIN plus one CancelOrderItem
 * for each order, and every item carries the batch's account number.
 */
package app.order.request;

import java.util.ArrayList;
import java.util.List;

import app.order4.OrderBatch;
import app.order4.OrderSummary;
import com.google.gson.annotations.SerializedName;

public class CancelOrdersRequest {
    @SerializedName("pin")
    private String pin;

    /**
     * see {@link CancelOrderItem}
     */
    @SerializedName("cancelRequests")
    private List<CancelOrderItem> cancelRequests;

    public CancelOrdersRequest(OrderBatch batch) {
        pin = batch.getPin();

        // With no order list, cancelRequests stays null and Gson leaves it out by default; an
        // empty list instead yields an empty array.
        if (batch.getOrders() != null) {
            cancelRequests = new ArrayList<>();
            for (OrderSummary order : batch.getOrders()) {
                cancelRequests.add(new CancelOrderItem(batch.getAccountNo(), order.getOrderNo()));
            }
        }
    }
}
