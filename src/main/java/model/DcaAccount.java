package model;

import com.google.gson.annotations.SerializedName;

/**
 * One account as the DCA init-data request names it: its number, its linked account type and its
 * front type (the names the gateway reads).
 */
public class DcaAccount {
    @SerializedName("accountNumber")
    private String accountNo;
    @SerializedName("accountType")
    private String linkedAccountNo;
    @SerializedName("frontType")
    private String accountName;

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setLinkedAccountNo(String linkedAccountNo) {
        this.linkedAccountNo = linkedAccountNo;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }
}
