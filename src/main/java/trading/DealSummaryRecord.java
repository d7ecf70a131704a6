package trading;

import java.util.List;

/**
 * GET .../accounts/{account}/deal-summary: one trade date's totals and its deals.
 */
public final class DealSummaryRecord {
    private String date;
    private double netPaidReceived;
    private double feeAndVat;
    private double accountFee;
    private List<DealDetail> details;

    public String getDate() { return date; }
    public double getNetPaidReceived() { return netPaidReceived; }
    public double getFeeAndVat() { return feeAndVat; }
    public double getAccountFee() { return accountFee; }
    public List<DealDetail> getDetails() { return details; }
}
