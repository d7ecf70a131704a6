package com.brabetix.streaming.mymenu.condidgw.model;

import trade.conditional.SymbolTriggerCondition;

/**
 * One stop-order condition: trigger symbol, condition, price type and price.
 */
public class Condition extends SymbolTriggerCondition {
}
