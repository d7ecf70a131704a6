/*
 * Turns an order-form input and the account's equity info into a Gson order body with readable
 * values. Single-letter codes for side and client type are expanded to words and numeric strings
 * are parsed. Optional fields such as validTillDate, price, qtyOpen and positionType stay null
 * unless their input is present.
 */
package app.trading.dto;

import com.google.android.gms.common.util.Strings;

import app.account4.AccountEquityInfo;
import app.date.DateConverter;
import app.order.types.QuickPriceType;
import app.order.types.ValidityType;
import com.google.gson.annotations.SerializedName;

public class OrderDetail {
    @SerializedName("side")
    private String side;
    @SerializedName("symbol")
    private String symbol;
    @SerializedName("volume")
    private long volume;
    @SerializedName("pin")
    private String pin;
    @SerializedName("trusteeIdType")
    private String trusteeIdType;
    @SerializedName("validityType")
    private String validityType;
    @SerializedName("validTillDate")
    private String validTillDate;
    @SerializedName("bypassWarning")
    private boolean bypassWarning;
    @SerializedName("clientType")
    private String clientType;
    @SerializedName("priceType")
    private String priceType;
    @SerializedName("price")
    private Double price;
    @SerializedName("qtyOpen")
    private Long qtyOpen;
    @SerializedName("positionType")
    private String positionType;

    public OrderDetail(AccountEquityInfo accountEquityInfo, OrderRequestHolder.OrderFormInput orderFormInput) {
        String side = null;
        String sideType = orderFormInput.side;

        String positionType = orderFormInput.position;
        String qtyOpen = orderFormInput.qtyOpen;
        String price = orderFormInput.price;
        QuickPriceType priceType = orderFormInput.priceType;
        ValidityType condition = orderFormInput.condition;

        // B, S, H and C map to Buy, Sell, Short-Sell and Cover-Buy; a null or any other code
        // leaves side null.
        if (sideType != null) {
            switch (sideType) {
                case "B":
                    side = "Buy";
                    break;
                case "S":
                    side = "Sell";
                    break;
                case "H":
                    side = "Short-Sell";
                    break;
                case "C":
                    side = "Cover-Buy";
                    break;
            }
        }

        this.side = side;
        this.symbol = orderFormInput.symbol;
        // Volume is required: Long.parseLong throws NumberFormatException on null, empty or
        // non-numeric text, which aborts the constructor.
        this.volume = Long.parseLong(orderFormInput.volume);
        this.pin = orderFormInput.pin;
        // nvdr true sends NVDR, false sends Local.
        this.trusteeIdType = orderFormInput.nvdr ? "NVDR" : "Local";
        // condition and priceType must be non-null, since calling getShow on null throws
        // NullPointerException.
        this.validityType = condition.getShow();

        // Only a DATE validity carries an expiry date; any other validity leaves validTillDate
        // null.
        if (condition == ValidityType.DATE) {
            this.validTillDate = DateConverter.convertDate(orderFormInput.validTillDate);
        }

        // Only the exact string Y bypasses warnings; null, N or lower-case y all give false.
        this.bypassWarning = "Y".equals(orderFormInput.bypassWarning);

        String clientType = null;
        String accType = accountEquityInfo.clientType;
        if (accType != null) {
            switch (accType) {
                case "C":
                    clientType = "Corporate";
                    break;
                case "I":
                    clientType = "Individual";
                    break;
            }
        }

        this.clientType = clientType;
        this.priceType = priceType.getShow();

        // Price is parsed only for LIMIT orders with non-blank text: a LIMIT order with "12.5"
        // sends 12.5, any other price type sends no price even if text was entered, and
        // non-numeric text throws.
        if (QuickPriceType.LIMIT == priceType && !Strings.isEmptyOrWhitespace(price)) {
            this.price = Double.parseDouble(price);
        }

        // Blank or null qtyOpen leaves the field null; non-numeric text throws
        // NumberFormatException.
        if (!Strings.isEmptyOrWhitespace(qtyOpen)) {
            this.qtyOpen = Long.parseLong(qtyOpen);
        }

        // Position is sent upper-cased, so "open" becomes "OPEN"; blank input leaves it out.
        if (!Strings.isEmptyOrWhitespace(positionType)) {
            this.positionType = positionType.toUpperCase();
        }

    }
}
