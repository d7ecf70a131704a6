/*
 * Mutable, serializable holder for order-form values, including validity date, time and session
 * and optional stop-order settings; every field is public and set directly.
 */
package com.brabetix.streaming.buysell.value;

import java.io.Serializable;

public class FormViewHolderDv implements Serializable
{
    public String price;
    public String volume;
    public boolean isConditionShow;
    public int priceTypeEnum;
    public int validityTypeEnum;
    public String iceberg;
    public boolean isPerformAutoPrice;
    public String validTilDate;
    public String validTilTime;
    public int validTilSession;
    public boolean hasStopOrder;
    public String stopSymbol;
    public int condition;
    public String stopPrice;
    public String position;
    public String symbol;

    /**
     * Prints every field except symbol, so two holders that differ only in symbol give the same
     * text.
     */
    @Override
    public String toString()
    {
        return "FormViewHolderDv{" +
                "price='" + price + '\'' +
                ", volume='" + volume + '\'' +
                ", isConditionShow=" + isConditionShow +
                ", priceTypeEnum=" + priceTypeEnum +
                ", validityTypeEnum=" + validityTypeEnum +
                ", iceberg='" + iceberg + '\'' +
                ", isPerformAutoPrice=" + isPerformAutoPrice +
                ", validTilDate='" + validTilDate + '\'' +
                ", validTilTime='" + validTilTime + '\'' +
                ", validTilSession=" + validTilSession +
                ", hasStopOrder=" + hasStopOrder +
                ", stopSymbol='" + stopSymbol + '\'' +
                ", condition=" + condition +
                ", stopPrice='" + stopPrice + '\'' +
                ", position='" + position + '\'' +
                '}';
    }
}
