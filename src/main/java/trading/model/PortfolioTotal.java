package trading.model;

import w7.b_2;

/**
 * Aggregate row ("totalPortfolio") for {@link PortfolioResponse}.
 */
public class PortfolioTotal {

    /**
     * Totals use "realizePL" and "unrealizePL" without a "d", which differs from
     * PortfolioPosition's realizedPL. The strings must stay as spelled. Unset values read as 0.0,
     * the same as a real zero.
     */
    @b_2("amount")
    private double amount;

    @b_2("marketValue")
    private double marketValue;

    @b_2("amountByCost")
    private double amountByCost;

    @b_2("unrealizePL")
    private double unrealizePL;

    @b_2("unrealizePLByCost")
    private double unrealizePLByCost;

    @b_2("realizePL")
    private double realizePL;

    @b_2("realizePLByCost")
    private double realizePLByCost;

    @b_2("percentUnrealizePL")
    private double percentUnrealizePL;

    @b_2("percentUnrealizePLByCost")
    private double percentUnrealizePLByCost;

    @b_2("optionsValue")
    private double optionsValue;

    public final double getAmount() {
        return amount;
    }

    public final double getMarketValue() {
        return marketValue;
    }

    public final double getRealizePL() {
        return realizePL;
    }

    public final double getRealizePLByCost() {
        return realizePLByCost;
    }

    public final double getUnrealizePL() {
        return unrealizePL;
    }

    public final double getUnrealizePLByCost() {
        return unrealizePLByCost;
    }
}
