/*
 * Adapts a parsed deal summary row into a PriceQuote. The row's code becomes the series id, and
 * its accountName segment becomes the settlement date that getCode shows. Its close price is
 * reported as the bid, and the sum of its buy and sell values as the ask.
 */
package com.brabetix.r2d2.message;

import java.util.ArrayList;

public final class DvDealSummary implements PriceQuote {

    public String settlementDate;
    public String seriesId;
    public double netAmount;
    public double amount;

    public DvDealSummary(String seriesId,DealSummaryMessage msg) {
        super();
        new ArrayList<>();
        settlementDate = msg.accountName;
        this.seriesId = seriesId;
        netAmount = msg.buyValue+msg.sellValue;
        amount = msg.closePrice;
    }

    public DvDealSummary() {
    }

    /** One deal row of a derivatives deal summary reply, in DealSummaryMessage's layout. */
    public static DvDealSummary parse(String data) {
        DealSummaryMessage message = DealSummaryMessage.parseDealSummary(data);
        return new DvDealSummary(message.code, message);
    }

    @Override
    public double getBid() {
        return amount;
    }

    @Override
    public double getAsk() {
        return netAmount;
    }

    @Override
    public String getCode() {
        // The date is appended only when it has seven or more characters: series "ABC" with
        // settlementDate "1234567" gives "ABC (1234567)", while a null, empty or shorter date
        // gives just "ABC".
        if (settlementDate != null && !"".equals(settlementDate) && settlementDate.length() >= 7) {
            return seriesId + " (" + settlementDate + ")";
        }
        return seriesId;
    }


    @Override
    public String toString() {
        return androidx.concurrent.futures.AppendText.append(new StringBuilder("StreamingDvDealSummary{seriesId='null', side='null', position='null', vol=0, costPrice=0.0, amount=")
                .append(amount).append(", whTax=0.0, vat=0.0, comm=0.0, settlementDate='"), settlementDate, "', dealDate='null'}");
    }
}
