/*
 * Plain mutable holder of modify-order values that ModifyOrderRequest copies into its fields;
 * symbol is not copied.
 */
package app.trading.dto;

public final class ModifyOrderInput {
    public boolean bypassWarning;
    public String extOrderNo;
    public Double newPrice;
    public Long newVolume;
    public String pin;
    public String symbol;
    public String tradeDate;
}
