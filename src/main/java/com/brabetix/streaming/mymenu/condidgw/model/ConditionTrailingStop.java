package com.brabetix.streaming.mymenu.condidgw.model;

import trade.conditional.TriggerCondition;

/**
 * The trailing stop's condition: condition, price type and price.
 */
public class ConditionTrailingStop extends TriggerCondition {
}
