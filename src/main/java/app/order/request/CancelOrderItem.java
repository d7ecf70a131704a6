package app.order.request;

import json.FieldKey;

/**
 * One entry of cancelRequests, serialized under the keys accountNo and orderNo.
 */
public class CancelOrderItem {
    @FieldKey("accountNo")
    private String accountNo;

    @FieldKey("orderNo")
    private String orderNo;

    public CancelOrderItem(String accountNo, String orderNo) {
        this.accountNo = accountNo;
        this.orderNo = orderNo;
    }
}
