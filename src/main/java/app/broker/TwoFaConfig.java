package app.broker;

import java.util.List;

import json.FieldKey;

/**
 * Built by Gson from the twoFa object. Keys absent from the JSON leave fields null, and the
 * getters hand out the stored lists themselves.
 */
public class TwoFaConfig {
    @FieldKey("enabledBrokers")
    private List<String> enabledBrokers;
    @FieldKey("requiredBrokers")
    private List<String> requiredBrokers;
    @FieldKey("canEditPhoneNumberBrokers")
    private List<String> canEditPhoneNumberBrokers;
    @FieldKey("countries")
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
