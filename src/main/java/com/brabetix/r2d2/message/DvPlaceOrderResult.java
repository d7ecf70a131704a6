package com.brabetix.r2d2.message;

/**
 * The result of a derivatives order placed through the streaming reply (StreamingDv PlaceOrder).
 */
public class DvPlaceOrderResult {
    public String orderId;
    public String orderNo;
}
