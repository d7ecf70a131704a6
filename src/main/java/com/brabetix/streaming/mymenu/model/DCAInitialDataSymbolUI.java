package com.brabetix.streaming.mymenu.model;

/** A symbol picked for the DCA order, with the amount typed for it. */
public class DCAInitialDataSymbolUI extends DCAInitialDataSymbol {
    private int amount;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
