package app.model2;

import java.io.Serializable;

import app.menu.MenuItemKey;

public final class NewsItem implements Serializable {

    public String source;

    public final int id;
    public final String title;
    public final String symbol;
    public final boolean pinned;

    public Object payload;

    public MenuItemKey category;

    public String subtitle;

    /**
     * Regular item: not pinned, and subtitle stays null.
     */
    public NewsItem(int i, String str, String str2) {
        id = i;
        title = str;
        symbol = str2;
        pinned = false;
    }

    /**
     * Pinned item with a subtitle. Its id is always -1, so ids cannot tell pinned items apart.
     */
    public NewsItem(String str, String str2, String str3) {
        id = -1;
        subtitle = str;
        title = str2;
        symbol = str3;
        pinned = true;
    }
}
