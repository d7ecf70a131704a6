/*
 * Two price types. fromCondiSeosPriceTypeJsp maps "limit" to LIMIT and "mtl" to MP_MTL, which Gson
 * writes as MP-MTL, and returns null otherwise.
 */
package app.order;

import com.google.gson.annotations.SerializedName;

public enum SeosPriceType {
    /** Limit */
    @SerializedName(value = "Limit")
    LIMIT,

    @SerializedName(value = "MP-MTL")
    MP_MTL;

    public static SeosPriceType fromCondiSeosPriceTypeJsp(String value) {
        if (value == null) return null;
        switch (value) {
            case "limit":
                return SeosPriceType.LIMIT;

            case "mtl":
                return SeosPriceType.MP_MTL;
        }
        return null;
    }
}
