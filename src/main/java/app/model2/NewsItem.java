/*
 * Holds one item, created in one of two forms. The id form sets pinned to false and leaves
 * subtitle null. The subtitle form sets id to -1 and pinned to true. source, payload and category
 * are not set by either constructor and stay null until assigned.
 */
package app.model2;

import java.io.Serializable;

import app.menu.MenuItemKey;

public final class NewsItem implements Serializable {

    public String source;

    public final int id;
    public final String title;
    /**
     * TitleFilter matches searches against this field, not against title.
     */
    public final String symbol;
    public final boolean pinned;

    public Object payload;

    public MenuItemKey category;

    public String subtitle;

    public NewsItem(int id, String title, String symbol) {
        this.id = id;
        this.title = title;
        this.symbol = symbol;
        pinned = false;
    }

    public NewsItem(String subtitle, String title, String symbol) {
        // -1 is the id given to every item built by this constructor.
        id = -1;
        this.subtitle = subtitle;
        this.title = title;
        this.symbol = symbol;
        pinned = true;
    }
}
