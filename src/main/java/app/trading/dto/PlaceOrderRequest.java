/*
 * Gson request for placing an order: a fixed service name "PlaceOrder" plus a nested
 * PlaceOrderData that carries the form's values as codes and strings. PlaceOrderData is filled
 * once through its long constructor and read back through getters, which OrderPayload uses to
 * build its readable body. After construction it changes only through confirmWarn, which marks a
 * warning as confirmed.
 */
package app.trading.dto;

import app.order.types.PriceTypeLabel;
import app.order.types.ValidityType;
import com.google.gson.annotations.SerializedName;

public class PlaceOrderRequest {

    @SerializedName("data")
    private PlaceOrderData data;

    @SerializedName("service")
    private final String service;

    public final PlaceOrderData getData() {
        return this.data;
    }

    public final void setData(PlaceOrderData placeOrderData) {
        this.data = placeOrderData;
    }

    /**
     * Sets only the service name; data stays null until setData is called.
     */
    public PlaceOrderRequest() {
        this.service = "PlaceOrder";
    }

    /**
     * Form values kept in their raw shape: side, position and stop condition as short codes,
     * quantities and prices as text, and price type and validity as enums.
     */
    public static class PlaceOrderData {
        @SerializedName("apiService")
        private String apiService;
        @SerializedName("terminalType")
        private String terminalType;
        /**
         * Most keys carry a txt prefix on the wire, so renaming a Java field leaves the JSON
         * unchanged but editing a SerializedName changes the key.
         */
        @SerializedName("txtAccountNo")
        private String accountNo;

        @SerializedName("txtSide")
        private String side;

        @SerializedName("position")
        private String position;

        @SerializedName("seriesId")
        private String seriesId;

        @SerializedName("txtQty")
        private String qty;

        @SerializedName("txtPrice")
        private String price;

        @SerializedName("txtPIN_new")
        private String pin;

        @SerializedName("txtOrderNo")
        private String orderNo;

        @SerializedName("txtPriceType")
        private PriceTypeLabel priceType;

        @SerializedName("txtCondition")
        private ValidityType condition;

        /**
         * OrderPayload parses this as dd/MM/yyyy and drops the date when the text has any other
         * shape.
         */
        @SerializedName("validTilDate")
        private String validTilDate;

        @SerializedName("validTilTime")
        private String validTilTime;

        @SerializedName("validTilSession")
        private String validTilSession;

        /**
         * OrderPayload parses this text into icebergVol, falling back to null.
         */
        @SerializedName("txtPublishVol")
        private String publishVol;

        @SerializedName("stopOrderPrice")
        private String stopOrderPrice;

        @SerializedName("stopOrderInstrument")
        private String stopOrderInstrument;

        @SerializedName("stopOrderCondition")
        private String stopOrderCondition; // Stop condition

        @SerializedName("stopOrderSession")
        private String stopOrderSession;

        /**
         * OrderPayload turns Y into true, N into false and any other value into null.
         */
        @SerializedName("confirmedWarn")
        private String confirmedWarn;

        /**
         * Getters return the raw values unchanged; apiService, terminalType, accountNo and orderNo
         * have no getter here.
         */
        public final String getConfirmedWarn() {
            return this.confirmedWarn;
        }

        public final String getPosition() {
            return this.position;
        }

        public final String getSeriesId() {
            return this.seriesId;
        }

        public final String getStopOrderCondition() {
            return this.stopOrderCondition;
        }

        public final String getStopOrderInstrument() {
            return this.stopOrderInstrument;
        }

        public final String getStopOrderPrice() {
            return this.stopOrderPrice;
        }

        public final String getStopOrderSession() {
            return this.stopOrderSession;
        }

        public final ValidityType getCondition() {
            return this.condition;
        }

        public final String getPin() {
            return this.pin;
        }

        public final String getPrice() {
            return this.price;
        }

        public final PriceTypeLabel getPriceType() {
            return this.priceType;
        }

        public final String getPublishVol() {
            return this.publishVol;
        }

        public final String getQty() {
            return this.qty;
        }

        public final String getSide() {
            return this.side;
        }

        public final String getValidTilDate() {
            return this.validTilDate;
        }

        public final String getValidTilSession() {
            return this.validTilSession;
        }

        public final String getValidTilTime() {
            return this.validTilTime;
        }

        /**
         * Takes eighteen positional arguments, many of them adjacent Strings, so the compiler
         * cannot catch two swapped values such as qty and price.
         */
        public PlaceOrderData(
                String accountNo,
                String side,
                String position,
                String seriesId,
                String qty,
                String price,
                String pin,
                PriceTypeLabel priceType,
                ValidityType condition,
                String validTilDate,
                String validTilTime,
                String validTilSession,
                String publishVol,
                String stopOrderPrice,
                String stopOrderInstrument,
                String stopOrderCondition,
                String stopOrderSession,
                String confirmedWarn) {
            // apiService and terminalType are both fixed to Android whatever the arguments are.
            this.apiService = "Android";
            this.terminalType = "Android";
            this.accountNo = accountNo;
            this.side = side;
            this.position = position;
            this.seriesId = seriesId;
            this.qty = qty;

            // Price stays as text here; OrderPayload parses it and falls back to 0.0.
            this.price =price;

            this.pin = pin;
            // orderNo is always the empty string, which Gson writes out as "" instead of leaving
            // it out the way it would a null.
            this.orderNo = "";
            this.priceType = priceType;
            this.condition = condition;
            this.validTilDate = validTilDate;
            this.validTilTime = validTilTime;
            this.validTilSession = validTilSession;
            this.publishVol = publishVol;
            this.stopOrderPrice = stopOrderPrice;
            this.stopOrderInstrument = stopOrderInstrument;
            this.stopOrderCondition = stopOrderCondition;
            this.stopOrderSession = stopOrderSession;
            this.confirmedWarn = confirmedWarn;
        }

        /**
         * Sets confirmedWarn to Y, so an OrderPayload built from this data afterwards gets
         * bypassWarning true; this is the only method that changes the data after construction.
         */
        public final void confirmWarn() {
            this.confirmedWarn = "Y";
        }
    }
}
