package com.brabetix.streaming.mymenu.condidgw.helper;

/**
 * What the older form holds: orderType 0 is a stop order and 1 a trailing stop, side 'B' or 'S',
 * and the chosen price type, operator and validity.
 */
public class OrderState {
    public int orderType;
    public char side = 'B';
    public SelectOption priceType;
    public SelectOption conditionOperator;
    public SelectOption validType;
    public SelectOption validCondition;
    public final OptionProvider provider = OptionProvider.getInstance();
}
