package trade.conditional;

import java.util.ArrayList;

import w7.b_2;

/**
 * Order whose trigger is a list of per-symbol conditions joined by conditionOperator.
 */
public class MultiConditionOrder extends ConditionalOrder {

    @b_2("conditions")
    private ArrayList<SymbolTriggerCondition> conditions;
    @b_2("conditionOperator")
    private String conditionOperator;

    public final String getConditionOperator() {
        return this.conditionOperator;
    }

    /**
     * Returns the stored list itself, so changes through it alter this order.
     */
    public final ArrayList<SymbolTriggerCondition> getConditions() {
        return this.conditions;
    }

    public final void setConditionOperator(String str) {
        this.conditionOperator = str;
    }

    public final void setConditions(ArrayList<SymbolTriggerCondition> arrayList) {
        this.conditions = arrayList;
    }
}
