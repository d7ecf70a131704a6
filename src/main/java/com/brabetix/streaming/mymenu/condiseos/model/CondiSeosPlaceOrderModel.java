/*
 * Collects what the user enters for a conditional order (symbol, type, side, price, volume,
 * account and validity) together with the trigger details for each kind of condition. The
 * constructor creates all three condition holders up front, so their getters never return null.
 * The getDisplay methods turn the stored strings into confirmation text, and getTotalPrice
 * computes a Limit order's value from price and volume.
 */
package com.brabetix.streaming.mymenu.condiseos.model;

import app.order4.OrderType;
import androidx.annotation.NonNull;

import com.brabetix.streaming.mymenu.condiseos.util.CondiSeosValueConverter;
import com.brabetix.streaming.util.DecimalFormatter;

import java.util.Objects;

public class CondiSeosPlaceOrderModel {
    private String symbol;
    private OrderType type;
    private char side;
    private String price;
    private String priceType;
    private String volume;
    private String pin;
    private String accountNo;
    private String validTil;

    private CondiSeosPlaceOrderModel.ConditionStopOrder conditionStopOrder;
    private CondiSeosPlaceOrderModel.ConditionTrailingStop conditionTrailingStop;
    private CondiSeosPlaceOrderModel.ConditionBracketOrder conditionBracketOrder;

    /**
     * The condition classes are inner (non-static) classes, so each must be created from an outer
     * instance. They are created here once and are never replaced.
     */
    public CondiSeosPlaceOrderModel() {
        conditionStopOrder = new ConditionStopOrder();
        conditionTrailingStop = new ConditionTrailingStop();
        conditionBracketOrder = new ConditionBracketOrder();
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public OrderType getType() {
        return type;
    }

    public void setType(OrderType type) {
        this.type = type;
    }

    public char getSide() {
        return side;
    }

    public String getDisplaySide() {
        if ('B' == side) {
            return "Buy:";
        } else {
            return "Sell:";
        }
    }

    public void setSide(char side) {
        this.side = side;
    }

    public String getPrice() {
        return price;
    }

    /**
     * An "MP-MTL" price type shows that label in place of the price. Any other type, including
     * null, returns the raw price, which may itself be null.
     */
    public String getDisplayPrice() {
        if (CondiSeosKeyValue.PRICE_TYPE_MP_MTL.equals(priceType)) {
            return CondiSeosKeyValue.PRICE_TYPE_MP_MTL;
        } else {
            return price;
        }
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    @NonNull
    public ConditionStopOrder getConditionStopOrder() {
        return conditionStopOrder;
    }

    @NonNull
    public ConditionTrailingStop getConditionTrailingStop() {
        return conditionTrailingStop;
    }

    @NonNull
    public ConditionBracketOrder getConditionBracketOrder() {
        return conditionBracketOrder;
    }

    public String getValidTil() {
        return validTil;
    }

    public void setValidTil(String validTil) {
        this.validTil = validTil;
    }
    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    /**
     * For example, with price "12.50" and volume "100", 12.5 × 100 = 1250.0 is formatted to 2
     * decimals and " baht" is appended. The Limit check ignores case, while getDisplayPrice
     * matches "MP-MTL" exactly.
     */
    public String getTotalPrice() {
        String tval = "N/A";
        // An unset priceType is not Limit, so it keeps the N/A value.
        if ("Limit".equalsIgnoreCase(priceType)) {
            // A failure to convert or format is caught here. The result then stays "N/A" rather
            // than throwing to the caller.
            try {
                // Volume is reduced with intValue before the multiplication, so any fractional
                // part of the converted volume is dropped.
                tval = DecimalFormatter.format(CondiSeosValueConverter.toPrice(price).doubleValue()
                        * CondiSeosValueConverter.toVolume(volume).intValue(), 2) + " baht";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return tval;
    }

    public class ConditionStopOrder {
        /**
         * The fields are protected so that ConditionTrailingStop can read them directly.
         */
        protected String triggerCondition;
        protected String triggerPrice;
        protected String triggerPriceType;

        public String getTriggerCondition() {
            return triggerCondition;
        }

        public void setTriggerCondition(String triggerCondition) {
            this.triggerCondition = triggerCondition;
        }

        public String getTriggerPrice() {
            return triggerPrice;
        }

        /**
         * Produces text such as "5.00 baht". triggerPriceType must be set first, because
         * toLowerCase is called on it.
         */
        public String getDisplayTriggerPrice() {
            return triggerPrice + " " + getTriggerPriceType().toLowerCase();
        }

        public void setTriggerPrice(String triggerPrice) {
            this.triggerPrice = triggerPrice;
        }

        public String getTriggerPriceType() {
            return triggerPriceType;
        }

        public void setTriggerPriceType(String triggerPriceType) {
            this.triggerPriceType = triggerPriceType;
        }
    }

    /**
     * Reuses every field and accessor of ConditionStopOrder and changes only how the trigger price
     * is shown.
     */
    public class ConditionTrailingStop extends ConditionStopOrder {
        @Override
        public String getDisplayTriggerPrice() {
            // A "%" unit is attached with no space, for example "3%". Any other unit shows like
            // the stop-order form, for example "5 baht".
            if (CondiSeosKeyValue.TRIGGER_PRICE_UNIT_PERCENT.equals(triggerPriceType)) {
                return triggerPrice + getTriggerPriceType();
            } else {
                return triggerPrice + " " + getTriggerPriceType().toLowerCase();
            }
        }
    }

    /**
     * Bracket orders keep their own unit field and do not inherit from ConditionStopOrder.
     */
    public class ConditionBracketOrder {
        private String upperPrice;
        private String lowerPrice;
        private String triggerPriceType;
        /**
         * A double that reads 0.0 until setLastPrice is called.
         */
        private double lastPrice;

        public String getUpperPrice() {
            return upperPrice;
        }

        /**
         * Like getDisplayLowerPrice, this needs triggerPriceType set first, since toLowerCase is
         * called on it.
         */
        public String getDisplayUpperPrice() {
            return upperPrice + " " + triggerPriceType.toLowerCase();
        }

        public void setUpperPrice(String upperPrice) {
            this.upperPrice = upperPrice;
        }
        public String getDisplayLowerPrice() {
            return lowerPrice + " " + triggerPriceType.toLowerCase();
        }
        public String getLowerPrice() {
            return lowerPrice;
        }

        public void setLowerPrice(String lowerPrice) {
            this.lowerPrice = lowerPrice;
        }

        public String getTriggerPriceType() {
            return triggerPriceType;
        }

        public void setTriggerPriceType(String triggerPriceType) {
            this.triggerPriceType = triggerPriceType;
        }

        public double getLastPrice() {
            return lastPrice;
        }

        public void setLastPrice(double lastPrice) {
            this.lastPrice = lastPrice;
        }
    }
}
