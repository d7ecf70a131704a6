/*
 * Gson maps the JSON keys accountNumber, frontType and accountType onto three string fields. The
 * class declares setters but no getters, so the values are read back only through Gson or
 * reflection.
 */
package account.data;

public class AccountInfo {
    @com.google.gson.annotations.SerializedName("accountNumber")
    private String accountNumber;
    @com.google.gson.annotations.SerializedName("frontType")
    private String frontType;
    @com.google.gson.annotations.SerializedName("accountType")
    private String accountType;

    public final void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public final void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public final void setFrontType(String frontType) {
        this.frontType = frontType;
    }
}
