/*
 * Mutable, serializable holder for order-form values such as price, volume, type codes and
 * iceberg, with public fields set directly.
 */
package com.brabetix.streaming.buysell.value;

import java.io.Serializable;

public class FormViewHolderEq implements Serializable
{
    public String price;
    public String volume;
    public boolean isConditionShow;
    public int priceTypeEnum;
    public int validityTypeEnum;
    public String iceberg;
    public boolean isPerformAutoPrice;
    public String symbol;

    /**
     * Leaves out isPerformAutoPrice and symbol, so holders differing only in those print alike.
     */
    @Override
    public String toString()
    {
        return "FormViewHolderEq{" +
                "price='" + price + '\'' +
                ", volume='" + volume + '\'' +
                ", isConditionShow=" + isConditionShow +
                ", priceTypeEnum=" + priceTypeEnum +
                ", validityTypeEnum=" + validityTypeEnum +
                ", iceberg='" + iceberg + '\'' +
                '}';
    }
}
