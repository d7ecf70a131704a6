/*
 * Adds one TriggerCondition, under the JSON key condition, to the common conditional-order fields;
 * if never set, it stays null.
 */
package trade.conditional;

import com.google.gson.annotations.SerializedName;

public class SingleConditionOrder extends ConditionalOrder {

    @SerializedName("condition")
    private TriggerCondition condition;

    public final TriggerCondition getCondition() {
        return this.condition;
    }

    public final void setCondition(TriggerCondition triggerCondition) {
        this.condition = triggerCondition;
    }
}
