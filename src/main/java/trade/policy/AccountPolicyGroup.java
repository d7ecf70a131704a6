/*
 * Groups the policy orders under one account number; it is one entry of PolicyOverview's
 * userPolicies, Java-serializable and Gson-mapped by its two keys.
 */
package trade.policy;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class AccountPolicyGroup implements Serializable {

    @SerializedName("accountNumber")
    private String accountNumber;
    @SerializedName("policies")
    private ArrayList<PolicyOrder> policies;

    public final String getAccountNumber() {
        return this.accountNumber;
    }

    public final ArrayList<PolicyOrder> getPolicies() {
        return this.policies;
    }

    public final void setAccountNumber(String str) {
        this.accountNumber = str;
    }

    /**
     * Keeps the given list itself, not a copy.
     */
    public final void setPolicies(ArrayList<PolicyOrder> arrayList) {
        this.policies = arrayList;
    }
}
