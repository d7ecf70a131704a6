package app.portfolio2;

import java.util.List;

import json.FieldKey;

/**
 * Account totals read by field key. Totals are boxed Doubles and nothing here sets a default, so
 * callers must handle null from every getter.
 */
public class AccountSummary {
    @FieldKey("accountNumber")
    private String accountNumber;
    @FieldKey("totalCost")
    private Double  totalCost;
    @FieldKey("totalMarketValue")
    private Double  totalMarketValue;
    @FieldKey("totalUnrealized")
    private Double  totalUnrealized;
    @FieldKey("totalPercentUnrealized")
    private Double  totalPercentUnrealized;
    @FieldKey("portfolios")
    private List<Object>    portfolios;

    public final Double getTotalCost() {
        return totalCost;
    }

    public final Double getTotalMarketValue() {
        return totalMarketValue;
    }

    public final Double getTotalUnrealized() {
        return totalUnrealized;
    }
}
