/*
 * Gson target for a batch reply; getOrderResponses returns the parsed list, or null when the JSON
 * has no "orderResponses" key.
 */
package order.dto;

import java.util.List;

public class OrderBatchResponse {

    @com.google.gson.annotations.SerializedName("orderResponses")
    private List<OrderResponse> orderResponses;

    public OrderBatchResponse() {
    }

    public final List<OrderResponse> getOrderResponses() {
        return orderResponses;
    }

}
