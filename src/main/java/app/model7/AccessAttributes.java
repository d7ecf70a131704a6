/*
 * Holds four Gson-mapped request fields; brokerId is set to any given value, while the other three
 * can only be filled with fixed constants by the use methods.
 */
package app.model7;

public class AccessAttributes {
    @com.google.gson.annotations.SerializedName("brokerId")
    private String brokerId;
    @com.google.gson.annotations.SerializedName("attributeName")
    private String attributeName;
    @com.google.gson.annotations.SerializedName("roleId")
    private String roleId;
    @com.google.gson.annotations.SerializedName("systemId")
    private String systemId;

    public final void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }
    /**
     * Fills attributeName with one fixed constant; until called, the field stays null.
     */
    public final void useNotAllowedAttributeName() {
        this.attributeName = "ADM_DCA_MSG_USER_NOT_ALLOW";
    }
    public final void useAdminRole() {
        this.roleId = "ADMIN";
    }
    public final void useMultiSystem() {
        this.systemId = "MULTI";
    }
}
