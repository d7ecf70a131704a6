/*
 * Three quote fields that Gson writes as Last-Price, Bid and Offer. fromRequestJsp accepts exactly
 * last_price, bid and offer, and returns null otherwise, including for null.
 */
package app.order;

import com.google.gson.annotations.SerializedName;

public enum  QuoteField {
    /** Last-Price */
    @SerializedName(value = "Last-Price")
    LAST_PRICE,

    /** Bid */
    @SerializedName(value = "Bid")
    BID,

    /** Offer */
    @SerializedName(value = "Offer")
    OFFER;

    public static QuoteField fromRequestJsp(String value) {
        if (value == null) return null;

        switch (value) {
            case "last_price":
                return QuoteField.LAST_PRICE;

            case "bid":
                return QuoteField.BID;

            case "offer":
                return QuoteField.OFFER;

        }
        return null;
    }
}
