/*
 * Gson target for balance figures held as boxed Doubles, which stay null when a key is absent.
 * Only actualBalance has a getter.
 */
package portfolio.model;

public class AccountBalance {
    @com.google.gson.annotations.SerializedName("actualBalance")
    private Double actualBalance;

    public final Double getActualBalance() {
        return this.actualBalance;
    }

    @com.google.gson.annotations.SerializedName("availableBalance")
    private Double availableBalance;
    @com.google.gson.annotations.SerializedName("creditLimit")
    private Double creditLimit;
    @com.google.gson.annotations.SerializedName("lineAvailable")
    private Double lineAvailable;
}
