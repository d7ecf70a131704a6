package com.brabetix.r2d2.message;

/**
 * The "_TOTAL" row of a derivatives portfolio reply (StreamingDv PortInfo).
 */
public class DvPortTotal {
    public long sellQty;
    public double buyValue;
    public double sellValue;
    public double openPrice;
    public double closePrice;
    public double totalBuyValue;
    public double gain;
    public double netGainLoss;
    public double netGainLossPerContract;
}
