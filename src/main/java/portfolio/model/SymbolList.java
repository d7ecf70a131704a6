/*
 * Gson target wrapping the symbols array as SymbolInfo entries. The list is null when the key is
 * absent.
 */
package portfolio.model;

import java.util.ArrayList;

public class SymbolList {
    public final ArrayList<SymbolInfo> getSymbols() {
        return this.symbols;
    }

    @com.google.gson.annotations.SerializedName("symbols")
    private ArrayList<SymbolInfo> symbols;
}
