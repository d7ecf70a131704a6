/*
 * Plain holder for chosen price, quantity, time and trigger conditions plus a condition type and
 * side. side starts as the zero char and catalog as null until they are assigned.
 */
package order.condition;

public final class ConditionSelection {
    public TriggerCondition priceCondition;
    public TriggerCondition quantityCondition;
    public TriggerCondition timeCondition;
    public TriggerCondition triggerCondition;
    public int conditionType;
    public char side = Character.MIN_VALUE;
    public ConditionCatalog catalog = null;
}
