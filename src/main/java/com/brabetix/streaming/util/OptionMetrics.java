package com.brabetix.streaming.util;

/**
 * The derived figures of a warrant, DW or option quote, as the quote detail holder computes and
 * shows them. Fields stay writable: later steps fill or replace single figures.
 */
public final class OptionMetrics {
    public double effectiveGearing;
    public double intrinsicValue;
    public double breakEven;
    public String moneynessText;
    public String moneynessColor;
    public double premium;
    public double gearing;
    public double timeValue;

    public OptionMetrics(double effectiveGearing, double intrinsicValue, double breakEven, String moneynessText,
                         String moneynessColor, double premium, double gearing, double timeValue) {
        this.effectiveGearing = effectiveGearing;
        this.intrinsicValue = intrinsicValue;
        this.breakEven = breakEven;
        this.moneynessText = moneynessText;
        this.moneynessColor = moneynessColor;
        this.premium = premium;
        this.gearing = gearing;
        this.timeValue = timeValue;
    }
}
