/*
 * Wraps the JSON array under accountList as AccountInfo entries, filled by Gson or by
 * setAccountList.
 */
package account.data;

import java.util.ArrayList;

public class AccountListResponse {
    @com.google.gson.annotations.SerializedName("accountList")
    private ArrayList<AccountInfo> accountList;

    public final void setAccountList(ArrayList<AccountInfo> accountList) {
        this.accountList = accountList;
    }
}
