/*
 * Names a group of string items; the list passed in is stored as the same object, so changes made
 * through either reference are shared.
 */
package app.account4;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class SelectionGroup implements Serializable {
    public String name;
    public List<String> items;

    public SelectionGroup(String name, ArrayList items) {
        this.name = name;
        this.items = items;
    }
}
