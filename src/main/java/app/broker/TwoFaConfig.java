/*
 * Gson target for the "twoFa" object read by BrokerConfig: broker lists for who has two-factor
 * enabled, who requires it and who may edit the phone number, plus nested country settings. Each
 * getter returns the parsed value directly, null when its key is missing from the JSON.
 */
package app.broker;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TwoFaConfig {
    @SerializedName("enabledBrokers")
    private List<String> enabledBrokers;
    @SerializedName("requiredBrokers")
    private List<String> requiredBrokers;
    @SerializedName("canEditPhoneNumberBrokers")
    private List<String> canEditPhoneNumberBrokers;
    @SerializedName("countries")
    private CountryConfig countries;

    public final List<String> getCanEditPhoneNumberBrokers() {
        return canEditPhoneNumberBrokers;
    }

    public final CountryConfig getCountries() {
        return countries;
    }

    public final List<String> getEnabledBrokers() {
        return enabledBrokers;
    }

    public final List<String> getRequiredBrokers() {
        return requiredBrokers;
    }
}
