package trading;

/**
 * Reply to POST .../accounts/{account}/orders.
 */
public final class PlaceOrderResponse {
    private String orderNo;

    public String getOrderNo() { return orderNo; }
}
