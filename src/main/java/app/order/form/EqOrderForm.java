/*
 * Serializable holder of a simpler order form's values: price, volume, symbol, iceberg, two int
 * choice codes and two flags, with no initial values set.
 */
package app.order.form;

import java.io.Serializable;

public final class EqOrderForm implements Serializable {
    public String iceberg;
    public boolean isConditionShow;
    public boolean isPerformAutoPrice;
    public String price;
    public int priceTypeEnum;
    public String symbol;
    public int validityTypeEnum;
    public String volume;

    @Override
    public final String toString() {
        // symbol and isPerformAutoPrice are left out of the text.
        return "FormViewHolderEq{price='" + this.price + "', volume='" + this.volume + "', isConditionShow=" + this.isConditionShow + ", priceTypeEnum=" + this.priceTypeEnum + ", validityTypeEnum=" + this.validityTypeEnum + ", iceberg='" + this.iceberg + "'}";
    }
}
