package model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The body of the DCA init-data request: the accounts that may use DCA. */
public class DcaInitDataBody {
    @SerializedName("accountList")
    private ArrayList<DcaAccount> accounts;

    public void setAccounts(ArrayList<DcaAccount> accounts) {
        this.accounts = accounts;
    }
}
