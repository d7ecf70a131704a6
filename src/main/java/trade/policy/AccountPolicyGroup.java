package trade.policy;

import java.io.Serializable;
import java.util.ArrayList;

import w7.b_2;

/**
 * One account and its policy rows. getPolicies returns the stored list, so changes made through it
 * alter this group.
 */
public class AccountPolicyGroup implements Serializable {

    @b_2("accountNumber")
    private String accountNumber;
    @b_2("policies")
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

    public final void setPolicies(ArrayList<PolicyOrder> arrayList) {
        this.policies = arrayList;
    }
}
