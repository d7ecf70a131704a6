package trade.conditional;

import w7.b_2;

/**
 * Order triggered by exactly one condition on the order's own symbol.
 */
public class SingleConditionOrder extends ConditionalOrder {

    @b_2("condition")
    private TriggerCondition condition;

    public final TriggerCondition getCondition() {
        return this.condition;
    }

    public final void setCondition(TriggerCondition triggerCondition) {
        this.condition = triggerCondition;
    }
}
