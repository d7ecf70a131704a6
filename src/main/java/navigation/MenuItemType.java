/*
 * Two menu item kinds, each carrying the string that getType returns.
 */
package navigation;

public enum MenuItemType {
    SECTION("section"),
    LOGOUT("logout");

    private final String type;

    MenuItemType(String type) {
        this.type = type;
    }

    public String getType() {
        return this.type;
    }
}
