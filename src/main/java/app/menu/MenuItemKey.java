package app.menu;

import java.util.Collections;
import java.util.List;

/**
 * Names a menu entry: its id (e.g. "NEWS") as a one-tag list, compared with the FeatureNames tag
 * lists, and the label that is tracked when the entry is chosen.
 */
public final class MenuItemKey {
    public final List<String> featureTags;
    public final String label;

    public MenuItemKey(String id, String label) {
        this.featureTags = Collections.singletonList(id);
        this.label = label;
    }
}
