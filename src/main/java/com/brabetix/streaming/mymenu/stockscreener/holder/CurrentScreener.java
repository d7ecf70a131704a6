package com.brabetix.streaming.mymenu.stockscreener.holder;

/**
 * The screener the detail screen shows: its id, its type (2 for the user's own screener, any other
 * for a quick screener, -1 for unset) and its title.
 */
public final class CurrentScreener {
    public final String id;
    public final int type;
    public String title;

    /**
     * id and type are fixed at construction; only title may change later.
     */
    public CurrentScreener(String id, int type, String title) {
        this.id = id;
        this.type = type;
        this.title = title;
    }

    @Override
    public final String toString() {
        return "CurrentScreener{id='" + id + "', type=" + type + ", title='" + title + "'}";
    }
}
