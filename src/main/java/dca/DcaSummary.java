/*
 * Holds a DCA summary parsed by Gson. Because the class declares a no-argument constructor, the
 * field initializers run first, so missing JSON keys yield "" and 0 rather than null.
 */
package dca;

/**
 * DCA summary with effective date, transaction count and error message.
 */

public class DcaSummary {

    // Constructor

    public DcaSummary () {
        super();
    }

    // Properties

    @com.google.gson.annotations.SerializedName("effectiveDate")
    private String effectiveDate = "";

    /**
     * errorMsg has no getter or setter here, so it is set only by Gson.
     */
    @com.google.gson.annotations.SerializedName("errorMsg")
    private String errorMsg = "";

    @com.google.gson.annotations.SerializedName("totalTransaction")
    private int totalTransaction = 0;

    // Public Getters

    public final String getEffectiveDate() { return effectiveDate; }

    public final int getTotalTransaction() { return totalTransaction; }

    // Public Setters

    public final void setEffectiveDate(String effectiveDate) { this.effectiveDate = effectiveDate; }

    public final void setTotalTransaction(int totalTransaction) { this.totalTransaction = totalTransaction; }
}
