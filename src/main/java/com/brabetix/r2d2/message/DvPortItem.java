package com.brabetix.r2d2.message;

import java.util.regex.Pattern;

/**
 * One row of a derivatives portfolio reply (StreamingDv PortInfo); the closing "_TOTAL" row uses the
 * same layout.
 */
public class DvPortItem {
    public String symbol;
    public long sellQty;
    public double buyValue;
    public double sellValue;
    public double openPrice;
    public double closePrice;
    public double totalBuyValue;
    public double gain;
    public double netGainLoss;
    public double netGainLossPerContract;

    /** "|"-separated columns in the order of the fields; a missing or non-numeric column throws. */
    public static DvPortItem parse(String data) {
        String[] params = data.split(Pattern.quote("|"));
        DvPortItem item = new DvPortItem();
        item.symbol = params[0];
        item.sellQty = QuoteDetail.parseLong(params[1]);
        item.buyValue = Double.parseDouble(params[2]);
        item.sellValue = Double.parseDouble(params[3]);
        item.openPrice = Double.parseDouble(params[4]);
        item.closePrice = Double.parseDouble(params[5]);
        item.totalBuyValue = Double.parseDouble(params[6]);
        item.gain = Double.parseDouble(params[7]);
        item.netGainLoss = Double.parseDouble(params[8]);
        item.netGainLossPerContract = Double.parseDouble(params[9]);
        return item;
    }
}
