package com.brabetix.streaming.mymenu.dca.model;

/**
 * A back test of buying symbol for amount baht each time: frequency "MONTHLY" or "WEEKLY", duration
 * "YTD", "1Y", "3Y" or "5Y".
 */
public class BackTestRequest {
    private String symbol;
    private long amount;
    private String frequency;
    private String duration;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
