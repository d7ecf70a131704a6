package symbol;

import java.io.Serializable;

/** A symbol picked for a DCA order: its name, its 52-week average price and the amount typed for it. */
public class SymbolItem implements Serializable {
    private final String symbolName;
    private final String amountValue;
    public int amount;

    public SymbolItem(String symbolName, String amountValue) {
        this.symbolName = symbolName;
        this.amountValue = amountValue;
    }

    public String getSymbolName() {
        return symbolName;
    }

    /** The 52-week average price, from which the suggested amount (100 shares) is worked out. */
    public String getAmountValue() {
        return amountValue;
    }
}
