package app.order2;

import app.json.FieldKey;
import app.order.AlertCondition;
import app.order.PriceBasis;
import trade.conditional.SymbolTriggerCondition;

public class ConditionLeg {
    @FieldKey("triggerSymbol")
    private String triggerSymbol;
    @FieldKey("triggerPrice")
    private Double triggerPrice;
    @FieldKey("triggerPriceType")
    private PriceBasis triggerPriceType;
    @FieldKey("triggerCond")
    private AlertCondition triggerCond;

    /**
     * Copies one trigger and maps its price basis and condition codes to enums. trigger must be
     * non-null; ConditionalOrder drops null entries before calling this.
     */
    public ConditionLeg(SymbolTriggerCondition trigger) {
        this.triggerSymbol    = trigger.getTriggerSymbol();
        this.triggerPrice     = trigger.getTriggerPrice();
        this.triggerPriceType = PriceBasis.fromRequestJsp(trigger.getTriggerPriceType());
        this.triggerCond      = AlertCondition.fromRequestJsp(trigger.getTriggerCond());
    }
}
