/*
 * Gson-mapped configuration holding a result flag, a string list and a list of IntentWhitelist
 * entries under the keys shown. Both getters return the stored lists themselves, so callers who
 * change them change this object.
 */
package whitelist;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class WhitelistConfig implements Serializable {

    @SerializedName("result")
    private Boolean result;

    @SerializedName("brokerWhitelist")
    private List<String> brokerWhitelist = new ArrayList<String>();

    @SerializedName("thirdPartyWhitelist")
    private List<IntentWhitelist> thirdPartyWhitelist = new ArrayList<IntentWhitelist>();

    public final List<String> getBrokerWhitelist() {
        return this.brokerWhitelist;
    }

    public final List<IntentWhitelist> getThirdPartyWhitelist() {
        return this.thirdPartyWhitelist;
    }
}
