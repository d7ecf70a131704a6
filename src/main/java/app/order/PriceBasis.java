/*
 * Four price bases with Gson names. fromRequestJsp maps lowercase underscore codes such as
 * "prior_price" to PRIOR_PRICE and returns null for null or unknown codes.
 */
package app.order;

import com.google.gson.annotations.SerializedName;

public enum PriceBasis {
    /** Price */
    @SerializedName(value = "Price")
    PRICE,

    /**
     * Serialised as Percentage, the same name SpreadBasis.PERCENTAGE uses, though the two are
     * separate types.
     */
    @SerializedName(value = "Percentage")
    PERCENTAGE,

    @SerializedName(value = "Prior-Price")
    PRIOR_PRICE,

    @SerializedName(value = "Prior-Percentage")
    PRIOR_PERCENTAGE;

    public static PriceBasis fromRequestJsp(String value) {
        if (value == null) return null;

        switch (value) {
            case "price":
                return PriceBasis.PRICE;

            case "percentage":
                return PriceBasis.PERCENTAGE;

            case "prior_price":
                return PriceBasis.PRIOR_PRICE;

            case "prior_percentage":
                return PriceBasis.PRIOR_PERCENTAGE;
        }

        return null;
    }
}
