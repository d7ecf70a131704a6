/*
 * Gson-mapped trigger with a condition string, a price-type string and a trigger price, each with
 * a getter and a setter.
 */
package trade.conditional;

import com.google.gson.annotations.SerializedName;

public class TriggerCondition {

    @SerializedName("triggerCond")
    private String triggerCond;
    @SerializedName("triggerPriceType")
    private String triggerPriceType;
    /**
     * This is a boxed Double, unlike the order's primitive price, so an unset trigger price stays
     * null rather than 0, and callers of getTriggerPrice must handle null.
     */
    @SerializedName("triggerPrice")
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
