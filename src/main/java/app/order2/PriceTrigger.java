/*
 * Converts a TriggerCondition into the JSON condition of a stop order. It copies the trigger price
 * and maps its price type to SpreadBasis and its condition to QuoteField through their
 * fromRequestJsp lookups.
 */
package app.order2;

import com.google.gson.annotations.SerializedName;
import app.order.QuoteField;
import app.order.SpreadBasis;
import trade.conditional.TriggerCondition;

public class PriceTrigger {
    @SerializedName("triggerPrice")
    private Double triggerPrice;
    @SerializedName("triggerPriceType")
    private SpreadBasis triggerPriceType;
    @SerializedName("triggerCond")
    private QuoteField triggerCond;

    public PriceTrigger(TriggerCondition trigger) {
        this.triggerPrice = trigger.getTriggerPrice();
        this.triggerPriceType = SpreadBasis.fromRequestJsp(trigger.getTriggerPriceType());
        this.triggerCond = QuoteField.fromRequestJsp(trigger.getTriggerCond());
    }
}
