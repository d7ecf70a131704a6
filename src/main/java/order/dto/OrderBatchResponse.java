package order.dto;

import java.util.List;

public class OrderBatchResponse {

    @w7.b_2("orderResponses")
    private List<OrderResponse> orderResponses;

    public OrderBatchResponse() {
    }

    /**
     * Returns the stored list as is, with no copy. It may be null.
     */
    public final List<OrderResponse> getOrderResponses() {
        return orderResponses;
    }

}
