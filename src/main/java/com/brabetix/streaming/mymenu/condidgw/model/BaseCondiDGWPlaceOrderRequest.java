package com.brabetix.streaming.mymenu.condidgw.model;

/**
 * The fields every derivatives conditional order request takes; the stop and trailing stop
 * requests get them from trade.conditional.ConditionalOrder.
 */
public interface BaseCondiDGWPlaceOrderRequest {
    void setSide(String side);

    void setSymbol(String symbol);

    void setVolume(long volume);

    void setPrice(double price);

    void setPriceType(String priceType);

    void setValidityType(String validityType);

    void setValidityCondition(String validityCondition);

    void setAccountNo(String accountNo);

    void setPin(String pin);

    void setConfirmedWarning(boolean confirmedWarning);

    void setNvdr(String nvdr);
}
