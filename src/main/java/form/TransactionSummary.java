package form;

import com.google.gson.annotations.SerializedName;

/** How many transactions a DCA schedule makes and the date of the first one. */
public class TransactionSummary {
    @SerializedName("totalTransaction")
    private int totalTransaction;
    @SerializedName("effectiveDate")
    private String effectiveDate;

    public int getTotalTransaction() {
        return totalTransaction;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }
}
