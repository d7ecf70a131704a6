/*
 * Converts one SymbolTriggerCondition into the JSON form of a condition leg. It copies the symbol
 * and price and turns the trigger price type and triggerCond into PriceBasis and AlertCondition
 * through their fromRequestJsp lookups.
 */
package app.order2;

import com.google.gson.annotations.SerializedName;
import app.order.AlertCondition;
import app.order.PriceBasis;
import trade.conditional.SymbolTriggerCondition;

public class ConditionLeg {
    @SerializedName("triggerSymbol")
    private String triggerSymbol;
    @SerializedName("triggerPrice")
    private Double triggerPrice;
    @SerializedName("triggerPriceType")
    private PriceBasis triggerPriceType;
    @SerializedName("triggerCond")
    private AlertCondition triggerCond;

    public ConditionLeg(SymbolTriggerCondition trigger) {
        this.triggerSymbol    = trigger.getTriggerSymbol();
        this.triggerPrice     = trigger.getTriggerPrice();
        this.triggerPriceType = PriceBasis.fromRequestJsp(trigger.getTriggerPriceType());
        this.triggerCond      = AlertCondition.fromRequestJsp(trigger.getTriggerCond());
    }
}
