/*
 * Adds a list of symbol trigger conditions and a conditionOperator string to the common
 * conditional-order fields, mapped by Gson to the keys conditions and conditionOperator.
 */
package trade.conditional;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class MultiConditionOrder extends ConditionalOrder {

    @SerializedName("conditions")
    private ArrayList<SymbolTriggerCondition> conditions;
    @SerializedName("conditionOperator")
    private String conditionOperator;

    public final String getConditionOperator() {
        return this.conditionOperator;
    }

    public final ArrayList<SymbolTriggerCondition> getConditions() {
        return this.conditions;
    }

    public final void setConditionOperator(String str) {
        this.conditionOperator = str;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in this order.
     */
    public final void setConditions(ArrayList<SymbolTriggerCondition> arrayList) {
        this.conditions = arrayList;
    }
}
