package app.broker;

import java.io.Serializable;

import json.FieldKey;

/**
 * Holds codes read from JSON. Each use method overwrites one code with a fixed value and leaves
 * the other unchanged.
 */
public class Country implements Serializable {
    @FieldKey("countryCode")
    private String countryCode;

    public final void useThaiCountryCode() {
        countryCode = "TH";
    }

    public final void useThaiCallingCode() {
        callingCode = "66";
    }

    @FieldKey("callingCode")
    private String callingCode;

    public final String getCountryCode() {
        return countryCode;
    }

    public final String getCallingCode() {
        return callingCode;
    }
}
