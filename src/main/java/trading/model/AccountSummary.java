package trading.model;

import w7.b_2;

/**
 * Nothing shown assigns these fields. Unset numbers read as 0.0 and unset strings as null, and a
 * 0.0 cannot be told apart from a real zero. callForceFlag and closingMethod are kept as raw
 * strings.
 */
public class AccountSummary {

    @b_2("creditLine")
    private double creditLine;

    @b_2("excessEquity")
    private double excessEquity;

    @b_2("cashBalance")
    private double cashBalance;

    @b_2("equity")
    private double equity;

    @b_2("totalMR")
    private double totalMR;

    @b_2("totalMM")
    private double totalMM;

    @b_2("callForceFlag")
    private String callForceFlag;

    @b_2("callForceMargin")
    private double callForceMargin;

    @b_2("liquidationValue")
    private double liquidationValue;

    @b_2("depositWithdrawal")
    private double depositWithdrawal;

    @b_2("callForceMarginMM")
    private double callForceMarginMM;

    @b_2("initialMargin")
    private double initialMargin;

    @b_2("closingMethod")
    private String closingMethod;

    public final String getCallForceFlag() {
        return callForceFlag;
    }

    public final double getCallForceMargin() {
        return callForceMargin;
    }

    public final double getCashBalance() {
        return cashBalance;
    }

    public final String getClosingMethod() {
        return closingMethod;
    }

    public final double getCreditLine() {
        return creditLine;
    }

    public final double getEquity() {
        return equity;
    }

    public final double getExcessEquity() {
        return excessEquity;
    }

    public final double getTotalMM() {
        return totalMM;
    }

    public final double getTotalMR() {
        return totalMR;
    }
}
