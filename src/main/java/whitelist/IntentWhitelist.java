/*
 * Gson-mapped entry pairing an intent name with the string list read from the allowBrokerId key.
 * The getter returns the stored list itself.
 */
package whitelist;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class IntentWhitelist implements Serializable {

    @SerializedName("intent")
    private String intent;

    @SerializedName("allowBrokerId")
    private List<String> allowBrokerIds = new ArrayList<String>();

    public final List<String> getAllowBrokerIds() {
        return this.allowBrokerIds;
    }

    public final String getIntent() {
        return this.intent;
    }
}
