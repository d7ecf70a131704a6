/*
 * Two logical operators that Gson writes as And and Or. fromRequestJsp accepts only lowercase
 * "and" and "or", returning null for anything else or for null.
 */
package app.order;

import com.google.gson.annotations.SerializedName;

public enum ConditionOperator {
    /** And */
    @SerializedName(value = "And")
    AND,

    /** Or */
    @SerializedName(value = "Or")
    OR;

    public static ConditionOperator fromRequestJsp(String value) {
        if (value == null) return null;

        switch (value) {
            case "and":
                return ConditionOperator.AND;

            case "or":
                return ConditionOperator.OR;
        }
        return null;
    }
}
