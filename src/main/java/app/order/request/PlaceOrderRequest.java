/*
 * Turns an OrderDetail into a Gson request body for placing an order. The constructor copies the
 * base fields, translates the side code and the date, and then fills only the fields of the
 * condition type the detail maps to. A stop, trailing-stop or bracket request therefore carries
 * its own subset of fields, and every other boxed field stays null, which Gson omits by default.
 */
package app.order.request;

import java.util.Objects;

import app.date.DateConverter;
import app.order4.OrderDetail;
import app.order5.ConditionType;
import app.order5.PriceType;
import app.order5.StopTriggerCondition;
import app.order5.TriggerPriceType;
import com.google.gson.annotations.SerializedName;

public class PlaceOrderRequest {
    @SerializedName("symbol")
    private String symbol;

    @SerializedName("nvdr")
    private boolean nvdr;

    @SerializedName("side")
    /**
     * "Buy" or "Sell"
     */
    private String side;

    @SerializedName("volume")
    private long volume;

    @SerializedName("pin")
    private String pin;

    @SerializedName("validTill")
    private String validTill;

    @SerializedName("orderType")
    private PriceType orderType;

    /**
     * A boxed Double, so it stays null and is left out unless the order type is LIMIT and a price
     * is present.
     */
    @SerializedName("price")
    private Double price;

    @SerializedName("conditionType")
    private ConditionType conditionType;

    @SerializedName("stopTriggerCondition")
    private StopTriggerCondition stopTriggerCondition;

    @SerializedName("stopTriggerPrice")
    private Double stopTriggerPrice;

    @SerializedName("trailingStopTriggerPrice")
    private Double trailingStopTriggerPrice;

    @SerializedName("trailingStopTriggerPriceType")
    private TriggerPriceType trailingStopTriggerPriceType;

    @SerializedName("bracketUpperOrderType")
    private PriceType bracketUpperOrderType;

    @SerializedName("bracketUpperOrderPrice")
    private Double bracketUpperOrderPrice;

    @SerializedName("bracketLowerOrderType")
    private PriceType bracketLowerOrderType;

    @SerializedName("bracketLowerOrderPrice")
    private Double bracketLowerOrderPrice;

    @SerializedName("bracketLowerPrice")
    private Double bracketLowerPrice;

    @SerializedName("bracketUpperPrice")
    private Double bracketUpperPrice;

    public PlaceOrderRequest(OrderDetail orderDetail) {
        this.symbol = orderDetail.symbol;
        // The sources are fixed: nvdr comes from the detail's active flag, side from orderNo, the
        // PIN from statusText, and the order type from priceText.
        this.nvdr = orderDetail.active;

        String side = null;
        // Only the codes B and S map to Buy and Sell; any other value, or null, leaves side null.
        if (orderDetail.orderNo != null) {
            switch (orderDetail.orderNo) {
                case "B":
                    side = "Buy";
                    break;
                case "S":
                    side = "Sell";
                    break;
            }
        }

        this.side = side;
        this.volume = orderDetail.quantity;
        this.pin = orderDetail.statusText;
        // The detail's status value is passed through DateConverter to form validTill.
        this.validTill = DateConverter.convertDate(orderDetail.status);
        this.orderType = PriceType.fromCondiSeosPriceTypeJsp(orderDetail.priceText);
        // The price is set only for LIMIT; any other type, or a null detail price, leaves it null.
        if (PriceType.LIMIT.equals(orderType)) {
            if (orderDetail.price != null) {
                this.price = orderDetail.price;
            }
        }

        this.conditionType = ConditionType.fromConditionTypeJsp(orderDetail.orderType);
        // An unmapped condition type matches no branch, so none of the conditional fields are set.
        if (ConditionType.STOP == conditionType) {
            this.stopTriggerCondition = StopTriggerCondition.fromStopTriggerConditionJsp(orderDetail.trailText);
            // requireNonNull makes the constructor throw NullPointerException when a stop or
            // trailing-stop detail has no trailAmount.
            this.stopTriggerPrice = Objects.requireNonNull(orderDetail.trailAmount);
        } else if (ConditionType.TRAILING_STOP == conditionType) {
            this.trailingStopTriggerPrice = Objects.requireNonNull(orderDetail.trailAmount);
            this.trailingStopTriggerPriceType = TriggerPriceType.fromTriggerPriceTypeJsp(orderDetail.limitText);
        } else if (ConditionType.BRACKET == conditionType) {
            // The upper leg re-reads priceText, so it always has the same type as orderType, and
            // when that type is LIMIT it has the same price.
            this.bracketUpperOrderType = PriceType.fromCondiSeosPriceTypeJsp(orderDetail.priceText);
            if (PriceType.LIMIT.equals(bracketUpperOrderType)) {
                if (orderDetail.price != null) {
                    bracketUpperOrderPrice = orderDetail.price;
                }
            }
            // The lower leg takes its type from stopText and its price from stopPrice, and the
            // price is set only for LIMIT.
            this.bracketLowerOrderType = PriceType.fromCondiSeosPriceTypeJsp(orderDetail.stopText);
            if (PriceType.LIMIT.equals(bracketLowerOrderType)) {
                if (orderDetail.stopPrice != null) {
                    bracketLowerOrderPrice = orderDetail.stopPrice;
                }
            }

            // These two are copied for every bracket order whatever the leg types, and either may
            // be null.
            this.bracketLowerPrice = orderDetail.avgPrice;
            this.bracketUpperPrice = orderDetail.limitPrice;
        }
    }
}
