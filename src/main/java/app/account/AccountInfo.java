/*
 * Holds an account number, PIN and list of PolicyIdentity entries under the JSON keys given by
 * @SerializedName, for Gson to fill or write.
 */
package app.account;

import com.google.gson.annotations.SerializedName;
import trade.policy.PolicyIdentity;

import java.util.ArrayList;

public class AccountInfo {
    @SerializedName("accountNumber")
    private String accountNumber;
    @SerializedName("pin")
    private String pin;

    @SerializedName("policies")
    private ArrayList<PolicyIdentity> policies;

    public final String getAccountNumber() {
        return this.accountNumber;
    }

    public final String getPin() {
        return this.pin;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object; setPolicies
     * likewise keeps the caller's list rather than a copy.
     */
    public final ArrayList<PolicyIdentity> getPolicies() {
        return this.policies;
    }

    public final void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public final void setPin(String pin) {
        this.pin = pin;
    }

    public final void setPolicies(ArrayList<PolicyIdentity> policies) {
        this.policies = policies;
    }
}
