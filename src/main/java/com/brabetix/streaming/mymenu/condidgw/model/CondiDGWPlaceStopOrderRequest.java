package com.brabetix.streaming.mymenu.condidgw.model;

import java.util.ArrayList;
import java.util.List;

import trade.conditional.MultiConditionOrder;
import trade.conditional.SymbolTriggerCondition;

/**
 * A stop order: its conditions joined by the condition operator.
 */
public class CondiDGWPlaceStopOrderRequest extends MultiConditionOrder implements BaseCondiDGWPlaceOrderRequest {

    public final void setConditions(List<Condition> conditions) {
        setConditions(new ArrayList<SymbolTriggerCondition>(conditions));
    }
}
