package app.order;

import app.json.FieldKey;

public enum ValidityType {
    @FieldKey(value = "Day")
    DAY,
    @FieldKey(value = "Date")
    DATE,
    @FieldKey(value = "Session")
    SESSION;


    /**
     * Lowercase constant names only; null or any other value returns null, which callers must
     * check.
     */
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
