package com.brabetix.streaming.mymenu.condidgw.model;

import trade.conditional.SingleConditionOrder;

/**
 * A trailing stop: one condition with no symbol of its own.
 */
public class CondiDGWPlaceTrailingStopRequest extends SingleConditionOrder implements BaseCondiDGWPlaceOrderRequest {
}
