/*
 * Gson-mapped pair of a symbol and an integer amount under the JSON keys "symbol" and "amount",
 * with setters only.
 */
package app.account2;

public class HoldingItem {

    @com.google.gson.annotations.SerializedName("symbol")
    private String symbol;

    @com.google.gson.annotations.SerializedName("amount")
    private int amount;

    public final void setAmount(int amount) {
        this.amount = amount;
    }

    public final void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
