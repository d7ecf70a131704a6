package trade.conditional;

import w7.b_2;

/**
 * Trigger condition that also names the symbol it watches.
 */
public class SymbolTriggerCondition extends TriggerCondition {

    @b_2("triggerSymbol")
    private String triggerSymbol;

    public final String getTriggerSymbol() {
        return this.triggerSymbol;
    }

    public final void setTriggerSymbol(String str) {
        this.triggerSymbol = str;
    }
}
