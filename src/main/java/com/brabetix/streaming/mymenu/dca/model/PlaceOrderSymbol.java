package com.brabetix.streaming.mymenu.dca.model;

/** One symbol of a DCA order with the amount, in baht, bought each time. */
public class PlaceOrderSymbol {
    private String symbol;
    private int amount;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
