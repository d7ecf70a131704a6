/*
 * Gson-mapped country with a country code and a calling code; two methods overwrite either value
 * with a fixed Thai code.
 */
package app.broker;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Country implements Serializable {
    @SerializedName("countryCode")
    private String countryCode;

    /**
     * Changes only countryCode; callingCode is set separately by the next method.
     */
    public final void useThaiCountryCode() {
        countryCode = "TH";
    }

    public final void useThaiCallingCode() {
        callingCode = "66";
    }

    @SerializedName("callingCode")
    private String callingCode;

    public final String getCountryCode() {
        return countryCode;
    }

    public final String getCallingCode() {
        return callingCode;
    }
}
