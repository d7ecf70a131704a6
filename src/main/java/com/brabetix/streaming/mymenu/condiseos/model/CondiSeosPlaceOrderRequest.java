package com.brabetix.streaming.mymenu.condiseos.model;

import app.order4.OrderType;

/**
 * JSON body of the legacy placeConditionOrder request. Prices and volume are the plain number
 * texts of CondiSeosValueConverter; the trigger fields are sent only for the types that use them.
 */
public class CondiSeosPlaceOrderRequest {
    private String accountNo;
    private boolean nvdr;
    private OrderType conditionType;
    private String side;
    private String symbol;
    private String volume;
    private String price;
    private String orderType;
    private String triggerCond;
    private String triggerPrice;
    private String triggerPriceType;
    private String upperPrice;
    private String lowerPrice;
    private String validTil;
    private String pin;

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setNvdr(boolean nvdr) {
        this.nvdr = nvdr;
    }

    public void setConditionType(OrderType conditionType) {
        this.conditionType = conditionType;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setTriggerCond(String triggerCond) {
        this.triggerCond = triggerCond;
    }

    public void setTriggerPrice(String triggerPrice) {
        this.triggerPrice = triggerPrice;
    }

    public void setTriggerPriceType(String triggerPriceType) {
        this.triggerPriceType = triggerPriceType;
    }

    public void setUpperPrice(String upperPrice) {
        this.upperPrice = upperPrice;
    }

    public void setLowerPrice(String lowerPrice) {
        this.lowerPrice = lowerPrice;
    }

    public void setValidTil(String validTil) {
        this.validTil = validTil;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
