/*
 * Converts a SingleConditionOrder into a PlaceOrder payload with one optional PriceTrigger, for
 * Gson serialization. The constructor follows the same steps as ConditionalOrder: it sets the
 * inherited fields through PlaceOrder's setters, translating side letters, the NVDR flag and the
 * validity codes, and then wraps the single condition.
 */
package app.order2;

import app.date.DateConverter;
import com.google.gson.annotations.SerializedName;
import app.order.MarketSession;
import app.order.SeosPriceType;
import app.order.ValidityType;
import trade.conditional.SingleConditionOrder;

public class StopOrder extends PlaceOrder {
    @SerializedName("condition")
    private PriceTrigger condition;

    public StopOrder(SingleConditionOrder conditionDgwOrderItem) {
        this.setSymbol(conditionDgwOrderItem.getSymbol());
        this.setBypassWarning(conditionDgwOrderItem.isConfirmedWarning());
        this.setVolume(conditionDgwOrderItem.getVolume());
        this.setPin(conditionDgwOrderItem.getPin());

        SeosPriceType priceType = SeosPriceType.fromCondiSeosPriceTypeJsp(conditionDgwOrderItem.getPriceType());
        this.setPriceType(priceType);

        // The price is set only for LIMIT orders and stays null otherwise.
        if (SeosPriceType.LIMIT == priceType) {
            this.setPrice(conditionDgwOrderItem.getPrice());
        }

        String side = conditionDgwOrderItem.getSide();
        String sideEn = null;
        // Sides other than "B" and "S", and a null side, are sent as null.
        if (side != null) {
            switch (side) {
                case "B": {
                    sideEn = "Buy";
                    break;
                }
                case "S": {
                    sideEn = "Sell";
                    break;
                }
            }
        }

        this.setSide(sideEn);
        this.setTrusteeIdType("2".equals(conditionDgwOrderItem.getNvdr()) ? "NVDR" : "Local");

        ValidityType validityType = ValidityType.fromCondiDgwValidityTypeJsp(conditionDgwOrderItem.getValidityType());
        this.setValidityType(validityType);

        // SESSION and DATE each fill their own condition; any other validity type leaves both
        // unset.
        if (ValidityType.SESSION == validityType) {
            this.setValiditySessionCondition(MarketSession.fromRequestJsp(conditionDgwOrderItem.getValidityCondition()));
        } else if (ValidityType.DATE == validityType) {
            this.setValidityDateCondition(DateConverter.convertDate(conditionDgwOrderItem.getValidityCondition()));
        }

        // Without a source condition the condition field stays null.
        if (conditionDgwOrderItem.getCondition() != null) {
            this.condition = new PriceTrigger(conditionDgwOrderItem.getCondition());
        }
    }
}
