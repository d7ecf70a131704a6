package com.brabetix.streaming.share.favorite.section;

/**
 * Where one adapter row sits: its group (also given as type, the section), its index in the group
 * (-1 for the group's header row) and its adapter position.
 */
public final class FavoriteTag {
    public final int groupIndex;
    public final int itemIndex;
    public final int position;
    public final int type;
    public final int index;

    public FavoriteTag(int groupIndex, int itemIndex, int position) {
        this.groupIndex = groupIndex;
        this.itemIndex = itemIndex;
        this.position = position;
        this.type = groupIndex;
        this.index = itemIndex;
    }
}
