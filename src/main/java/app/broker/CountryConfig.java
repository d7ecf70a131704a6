package app.broker;

import java.util.List;

import json.FieldKey;

/**
 * Read from "countries" inside twoFa. Absent keys give null, and the lists are returned as stored.
 */
public class CountryConfig {
    @FieldKey("defaultCountry")
    private Country defaultCountry;
    @FieldKey("multiCountries")
    private List<Country> multiCountries;
    @FieldKey("multiCountryBrokers")
    private List<String> multiCountryBrokers;

    public final Country getDefaultCountry() {
        return defaultCountry;
    }

    public final List<Country> getMultiCountries() {
        return multiCountries;
    }

    public final List<String> getMultiCountryBrokers() {
        return multiCountryBrokers;
    }
}
