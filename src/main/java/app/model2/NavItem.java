package app.model2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import navigation.MenuItemType;

public final class NavItem implements Serializable {

    public String label;
    public List<NewsItem> children;
    public int sectionIndex;
    public boolean visible;
    public MenuItemType sectionType;

    /**
     * The -1 default is replaced by sectionIndex, and the list is stored as passed, with no copy or
     * element type check.
     */
    public NavItem(String label, int sectionIndex, List list) {
        this.sectionIndex = -1;
        visible = false;
        sectionType = MenuItemType.SECTION;
        this.label = label;
        children = list;
        this.sectionIndex = sectionIndex;
    }

    /**
     * Builds the "Logout" entry with no children and sectionIndex -1.
     */
    public NavItem() {
        sectionIndex = -1;
        visible = false;
        sectionType = MenuItemType.SECTION;
        label = "Logout";
        children = new ArrayList<>();
    }

    /**
     * Leaves every field at its Java default: label, children and sectionType are null, and
     * sectionIndex is 0.
     */
    public NavItem(int i) {}
}
