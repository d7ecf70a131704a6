/*
 * Three validity types that Gson writes as Day, Date and Session. fromCondiDgwValidityTypeJsp maps
 * their lowercase codes to them, and null or unknown codes to null.
 */
package app.order;

import com.google.gson.annotations.SerializedName;

public enum ValidityType {
    @SerializedName(value = "Day")
    DAY,
    @SerializedName(value = "Date")
    DATE,
    @SerializedName(value = "Session")
    SESSION;


    public static ValidityType fromCondiDgwValidityTypeJsp(String value) {
        if (value == null) return null;

        switch (value) {
            case "day":
                return DAY;

            case "date":
                return DATE;

            case "session":
                return SESSION;
        }
        return null;
    }
}
