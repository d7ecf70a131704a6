/*
 * Gson data holder: the two serialized JSON keys fill an effective date string and a transaction
 * count, read back only through final getters.
 */
package app.model8;

import com.google.gson.annotations.SerializedName;

public class TransactionInfo {

    @SerializedName("effectiveDate")
    private String effectiveDate;

    @SerializedName("totalTransaction")
    private int totalTransaction;

    public final String getEffectiveDate() {
        return effectiveDate;
    }

    public final int getTotalTransaction() {
        return totalTransaction;
    }

}
