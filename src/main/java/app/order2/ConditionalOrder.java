/*
 * Converts a MultiConditionOrder into a PlaceOrder payload with a list of ConditionLeg entries
 * joined by a ConditionOperator, for Gson serialization. The constructor fills the inherited
 * fields through PlaceOrder's setters, translating the single-letter side, the NVDR flag and the
 * validity codes, and then maps each trigger condition.
 */
package app.order2;

import app.date.DateConverter;
import com.google.gson.annotations.SerializedName;
import app.order.ConditionOperator;
import app.order.MarketSession;
import app.order.SeosPriceType;
import app.order.ValidityType;
import trade.conditional.MultiConditionOrder;

import java.util.ArrayList;

public class ConditionalOrder extends PlaceOrder {
    @SerializedName("conditions")
    private ArrayList<ConditionLeg> conditions;

    @SerializedName("conditionOperator")
    private ConditionOperator conditionOperator;

    public ConditionalOrder(MultiConditionOrder condiDgwOrderItem) {
        this.setSymbol(condiDgwOrderItem.getSymbol());
        this.setBypassWarning(condiDgwOrderItem.isConfirmedWarning());
        this.setVolume(condiDgwOrderItem.getVolume());
        this.setPin(condiDgwOrderItem.getPin());

        SeosPriceType priceType = SeosPriceType.fromCondiSeosPriceTypeJsp(condiDgwOrderItem.getPriceType());
        this.setPriceType(priceType);

        // The price is copied only for LIMIT; other price types leave it null.
        if (SeosPriceType.LIMIT == priceType) {
            this.setPrice(condiDgwOrderItem.getPrice());
        }

        String side = condiDgwOrderItem.getSide();
        String sideEn = null;
        // Only "B" and "S" map to Buy and Sell; any other side, or a null one, is stored as null.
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
        // Putting the constant first keeps a null NVDR flag from throwing; any value other than
        // "2" counts as Local.
        this.setTrusteeIdType("2".equals(condiDgwOrderItem.getNvdr()) ? "NVDR" : "Local");

        ValidityType validityType = ValidityType.fromCondiDgwValidityTypeJsp(condiDgwOrderItem.getValidityType());
        this.setValidityType(validityType);

        // At most one validity condition is set: SESSION fills the session, DATE fills the
        // converted date, and other types leave both null.
        if (ValidityType.SESSION == validityType) {
            this.setValiditySessionCondition(MarketSession.fromRequestJsp(condiDgwOrderItem.getValidityCondition()));
        } else if (ValidityType.DATE == validityType) {
            this.setValidityDateCondition(DateConverter.convertDate(condiDgwOrderItem.getValidityCondition()));
        }

        // The list is always created, so conditions serializes as an empty array when the source
        // has none; null entries are skipped.
        this.conditions = new ArrayList<>();
        if (condiDgwOrderItem.getConditions() != null) {
            for (var triggerCondition : condiDgwOrderItem.getConditions()) {
                if (triggerCondition == null) {
                    continue;
                }

                this.conditions.add(new ConditionLeg(triggerCondition));
            }
        }

        this.conditionOperator = ConditionOperator.fromRequestJsp(condiDgwOrderItem.getConditionOperator());
    }
}
