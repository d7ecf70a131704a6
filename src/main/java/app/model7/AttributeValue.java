/*
 * Gson-mapped entry whose five fields are filled from JSON keys of the same names; only value and
 * attributeName are exposed through getters.
 */
package app.model7;

import com.google.gson.annotations.SerializedName;

public class AttributeValue {
    @SerializedName("brokerId")
    private String brokerId;
    @SerializedName("value")
    private String value;

    /**
     * Null when the JSON had no value key, since Gson leaves absent fields unset.
     */
    public final String getValue() {
        return this.value;
    }

    @SerializedName("attributeName")
    private String attributeName;

    public final String getAttributeName() {
        return this.attributeName;
    }

    @SerializedName("roleId")
    private String roleId;
    @SerializedName("systemId")
    private String systemId;
}
