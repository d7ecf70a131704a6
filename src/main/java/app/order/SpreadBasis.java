/*
 * Two spread bases that Gson writes as Spread and Percentage. fromRequestJsp accepts only the
 * lowercase spellings and returns null for anything else.
 */
package app.order;

import com.google.gson.annotations.SerializedName;

public enum SpreadBasis {
    @SerializedName(value = "Spread")
    SPREAD,

    @SerializedName(value = "Percentage")
    PERCENTAGE;

    public static SpreadBasis fromRequestJsp(String value) {
        if (value == null) return null;

        switch (value) {
            case "spread":
                return SpreadBasis.SPREAD;

            case "percentage":
                return SpreadBasis.PERCENTAGE;
        }
        return null;
    }
}
