package app.analytics;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * Default account and market settings
 */
public class DefaultAccountSettings implements Serializable {

    /**
     * Reference to the default account
     */
    @SerializedName("defaultAccount")
    private String defaultAccount;

    /**
     * Default account market
     */
    @SerializedName("defaultMarket")
    private String defaultMarket;

    /**
     * Flag to determine if the default account is enabled
     */
    @SerializedName("isEnableDefaultAccount")
    private Boolean enableDefaultAccount;

    /**
     * Additional key value entries to the account settings
     */
    @SerializedName("additionalProperties")
    private Map<String, Object> additionalProperties = new HashMap<>();


    /**
     * Get the default account
     *
     * @return default account
     */
    final public String getDefaultAccount() {
        // Null when no value was set.
        return defaultAccount;
    }

    /**
     * Get the default market
     *
     * @return default market
     */
    final public String getDefaultMarket() {
        return defaultMarket;
    }

    /**
     * Get flag to determine if the default account is enabled
     *
     * @return flag to determine if the default account is enabled
     */
    final public Boolean getEnableDefaultAccount() {
        // Boxed Boolean: may be null, so callers must check it before unboxing.
        return enableDefaultAccount;
    }

}
