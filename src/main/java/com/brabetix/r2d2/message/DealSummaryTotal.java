/*
 * Carries an account's deal summary totals and shows them through PriceQuote. The bid is
 * netPaidReceived, the ask is feeAndVat, and the code is a label made from name and account.
 */
package com.brabetix.r2d2.message;

public final class DealSummaryTotal implements PriceQuote {

    public String accountNo = "";
    public double feeAndVat = 0;
    public double netPaidReceived = 0;
    public double accountFee = 0;
    public String name;

    /**
     * PriceQuote's bid is netPaidReceived and its ask is feeAndVat.
     */
    @Override
    public double getBid() {
        return netPaidReceived;
    }

    @Override
    public double getAsk() {
        return feeAndVat;
    }

    @Override
    public String getCode() {
        // The null check has to come before length(). An account of null or of fewer than seven
        // characters is dropped, so name "ABC" with account "12345" gives "ABC", and with
        // "1234567" gives "ABC (1234567)".
        if (accountNo == null || "".equals(accountNo) || accountNo.length() < 7) {
            return name;
        }
        return name + " (" + accountNo + ")";
    }


    @Override
    public String toString() {
        // Volume and the buy, sell, fee and VAT amounts are printed as fixed zeros, because this
        // class does not hold them.
        return "StreamingSeosDealSummaryTotal{" +
                "symbol='_TOTAL'" +
                ", volume=0" +
                ", netBuyAmount=0.0" +
                ", netSellAmount=0.0" +
                ", totalFeeAmount=0.0" +
                ", vatAmount=0.0" +
                ", feeAndVat=" + feeAndVat +
                ", netPaidReceived=" + netPaidReceived +
                ", accountFee=" + accountFee +
                ", accountNo='" + accountNo +
                "'}";
    }
}
