/*
 * Top-level Gson-mapped policy response. It holds an error message, two lists of active policy
 * strings (one for the current account and one for other accounts), and the user's policies
 * grouped per account as AccountPolicyGroup entries.
 */
package trade.policy;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class PolicyOverview implements Serializable {

    /**
     * Starts as an empty string rather than null when the object is made with its no-arg
     * constructor. The three list fields have no initializer and stay null until they are set.
     */
    @SerializedName("errorMsg")
    private String errorMsg = "";
    @SerializedName("currentAccActivePolicies")
    private ArrayList<String> currentAccActivePolicies;
    @SerializedName("otherAccActivePolicies")
    private ArrayList<String> otherAccActivePolicies;
    @SerializedName("userPolicies")
    private ArrayList<AccountPolicyGroup> userPolicies;

    public final ArrayList<String> getCurrentAccActivePolicies() {
        return this.currentAccActivePolicies;
    }

    public final String getErrorMsg() {
        return this.errorMsg;
    }

    public final ArrayList<String> getOtherAccActivePolicies() {
        return this.otherAccActivePolicies;
    }

    public final ArrayList<AccountPolicyGroup> getUserPolicies() {
        return this.userPolicies;
    }

    public final void setCurrentAccActivePolicies(ArrayList<String> arrayList) {
        this.currentAccActivePolicies = arrayList;
    }

    public final void setOtherAccActivePolicies(ArrayList<String> arrayList) {
        this.otherAccActivePolicies = arrayList;
    }

    public final void setUserPolicies(ArrayList<AccountPolicyGroup> arrayList) {
        this.userPolicies = arrayList;
    }
}
