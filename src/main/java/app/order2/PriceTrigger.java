package app.order2;

import app.json.FieldKey;
import app.order.QuoteField;
import app.order.SpreadBasis;
import trade.conditional.TriggerCondition;

public class PriceTrigger {
    @FieldKey("triggerPrice")
    private Double triggerPrice;
    @FieldKey("triggerPriceType")
    private SpreadBasis triggerPriceType;
    @FieldKey("triggerCond")
    private QuoteField triggerCond;

    /**
     * Copies one trigger; trigger must be non-null, and StopOrder builds this only when a
     * condition exists.
     */
    public PriceTrigger(TriggerCondition trigger) {
        this.triggerPrice = trigger.getTriggerPrice();
        this.triggerPriceType = SpreadBasis.fromRequestJsp(trigger.getTriggerPriceType());
        this.triggerCond = QuoteField.fromRequestJsp(trigger.getTriggerCond());
    }
}
