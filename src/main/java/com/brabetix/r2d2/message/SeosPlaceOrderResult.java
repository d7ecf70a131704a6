package com.brabetix.r2d2.message;

/**
 * The result of an equity order placed through the streaming reply (StreamingSeos PlaceOrder).
 */
public class SeosPlaceOrderResult {
    public String transactionId;
    public String orderNo;
}
