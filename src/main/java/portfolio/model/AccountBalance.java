package portfolio.model;

/**
 * Only actualBalance has a getter; the other three balances cannot be read through this class.
 */
public class AccountBalance {
    @w7.b_2("actualBalance")
    private Double actualBalance;

    public final Double getActualBalance() {
        return this.actualBalance;
    }

    @w7.b_2("availableBalance")
    private Double availableBalance;
    @w7.b_2("creditLimit")
    private Double creditLimit;
    @w7.b_2("lineAvailable")
    private Double lineAvailable;
}
