/*
 * Gson-mapped country settings for two-factor login: a default country, the selectable countries
 * and the brokers allowed to use several. The getters return the parsed values directly, so each
 * is null when its key was absent.
 */
package app.broker;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CountryConfig {
    @SerializedName("defaultCountry")
    private Country defaultCountry;
    @SerializedName("multiCountries")
    private List<Country> multiCountries;
    @SerializedName("multiCountryBrokers")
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
