/*
 * A trigger condition that also carries a triggerSymbol string; MultiConditionOrder holds a list
 * of these.
 */
package trade.conditional;

import com.google.gson.annotations.SerializedName;

public class SymbolTriggerCondition extends TriggerCondition {

    @SerializedName("triggerSymbol")
    private String triggerSymbol;

    public final String getTriggerSymbol() {
        return this.triggerSymbol;
    }

    public final void setTriggerSymbol(String str) {
        this.triggerSymbol = str;
    }
}
