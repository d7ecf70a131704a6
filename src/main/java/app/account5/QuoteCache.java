package app.account5;

import java.io.Serializable;

/**
 * The session's quote cache slot. The session only clears it and copies it between sessions.
 * It holds where the watch-list category screen was left (tab, scroll position of the category
 * list and, with a category open, its name, item and scroll position), so the screen reopens there.
 */
public final class QuoteCache implements Serializable {
    public int tabIndex;
    public int position;
    public int offset;
    public boolean hasSelection;
    public String selectedName;
    public int selectedPosition;
    /** The open category's DataItem. */
    public Object selectedItem;
    public int selectedOffset;

    public QuoteCache(int tabIndex, int position, int offset, boolean hasSelection, String selectedName,
            int selectedPosition, Object selectedItem, int selectedOffset) {
        this.tabIndex = tabIndex;
        this.position = position;
        this.offset = offset;
        this.hasSelection = hasSelection;
        this.selectedName = selectedName;
        this.selectedPosition = selectedPosition;
        this.selectedItem = selectedItem;
        this.selectedOffset = selectedOffset;
    }
}
