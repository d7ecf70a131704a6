package com.brabetix.streaming.mymenu.dca.model;

import dca2.DcaOrder;

/**
 * The detail of one DCA plan with its pending and activated orders, as the order status detail
 * request returns it. DCAOrderDetailActivity reads it back as the DcaOrder it is.
 */
public class DCAOrderStatusDetailResponse extends DcaOrder {
}
