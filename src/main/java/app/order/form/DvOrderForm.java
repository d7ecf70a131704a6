/*
 * Serializable holder of an order form's values. Prices, volumes, dates and symbols are strings,
 * choices are int codes, and booleans act as flags, including stop-order and condition fields. No
 * field has an initial value, so strings start null and numbers start at zero.
 */
package app.order.form;

import java.io.Serializable;

public final class DvOrderForm implements Serializable {
    public boolean hasStopOrder;
    public String iceberg;
    public boolean isConditionShow;
    public boolean isPerformAutoPrice;
    public String position;
    public String price;
    public int priceTypeEnum;
    public String stopPrice;
    public String stopSymbol;
    public String symbol;
    public String validTilDate;
    public String validTilTime;
    public int validTilSession;
    public int validityTypeEnum;
    public String volume;
    public int condition;

    @Override
    public final String toString() {
        // Every field except symbol appears in the text, with string values wrapped in single
        // quotes.
        return "FormViewHolderDv{price='" + this.price + "', volume='" + this.volume + "', isConditionShow=" + this.isConditionShow + ", priceTypeEnum=" + this.priceTypeEnum + ", validityTypeEnum=" + this.validityTypeEnum + ", iceberg='" + this.iceberg + "', isPerformAutoPrice=" + this.isPerformAutoPrice + ", validTilDate='" + this.validTilDate + "', validTilTime='" + this.validTilTime + "', validTilSession=" + this.validTilSession + ", hasStopOrder=" + this.hasStopOrder + ", stopSymbol='" + this.stopSymbol + "', condition=" + this.condition + ", stopPrice='" + this.stopPrice + "', position='" + this.position + "'}";
    }
}
