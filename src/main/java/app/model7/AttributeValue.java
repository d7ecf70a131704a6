package app.model7;

import serialization.FieldKey;

/**
 * Only value and attributeName have getters. The other three fields have no accessor.
 */
public class AttributeValue {
    @FieldKey("brokerId")
    private String brokerId;
    @FieldKey("value")
    private String value;

    public final String getValue() {
        return this.value;
    }

    @FieldKey("attributeName")
    private String attributeName;

    public final String getAttributeName() {
        return this.attributeName;
    }

    @FieldKey("roleId")
    private String roleId;
    @FieldKey("systemId")
    private String systemId;
}
