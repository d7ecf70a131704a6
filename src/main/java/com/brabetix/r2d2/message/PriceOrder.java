/*
 * A plain serializable holder for one order's fields, from account, symbol, side and price to
 * matched and cancelled volumes. It has no behaviour beyond a short toString.
 */
package com.brabetix.r2d2.message;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Any change to a field
 * breaks reading forms serialized earlier.
 */
public final class PriceOrder implements Serializable {

    public String accountNo;
    public String orderType;

    public String symbol;
    public String side;
    public String clientId;
    public String validity;
    public String brokerCode;
    public String exchange;

    public double price;
    public boolean isMarket;
    public boolean isAmend;
    public int volume;
    public long openVolume;
    public int priority;

    public long matchedVolume;
    public long cancelledVolume;
    public String orderNo;
    public boolean cancelled;
    public String reference;
    public String remark;
    /**
     * note starts as an empty string, while the other string fields start as null.
     */
    public String note = "";
    public long timestamp;

    @Override
    public String toString() {
        return "(symbol,side,price) = " + symbol + ", " + side + ", " + price;
    }

}
