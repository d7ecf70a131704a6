package trade.conditional;

import w7.b_2;

/**
 * One trigger rule: comparison, the kind of price compared, and the threshold.
 */
public class TriggerCondition {

    @b_2("triggerCond")
    private String triggerCond;
    @b_2("triggerPriceType")
    private String triggerPriceType;
    /**
     * Boxed Double so it can be absent; unboxing a null value throws NullPointerException.
     */
    @b_2("triggerPrice")
    private Double triggerPrice;

    public final String getTriggerCond() {
        return this.triggerCond;
    }

    public final Double getTriggerPrice() {
        return this.triggerPrice;
    }

    public final String getTriggerPriceType() {
        return this.triggerPriceType;
    }

    public final void setTriggerCond(String str) {
        this.triggerCond = str;
    }

    public final void setTriggerPrice(Double d) {
        this.triggerPrice = d;
    }

    public final void setTriggerPriceType(String str) {
        this.triggerPriceType = str;
    }
}
