package com.brabetix.streaming.share.favorite.section;

/**
 * Lays groups out as one flat list of rows: each group takes one header row followed by the rows
 * its source counts for it. Positions past the last row have no tag (null).
 */
public final class FavoriteGroups {

    /** Groups and their rows, not counting each group's header row. */
    public interface FavoriteGroupsListener {
        int getGroupCount();

        int getGroupRowCount(int group);
    }

    /** Sections and their items, not counting each section's header row. */
    public interface SectionDataSource {
        int getSectionCount();

        int getSectionItemCount(int section);
    }

    private final FavoriteGroupsListener listener;

    public FavoriteGroups(FavoriteGroupsListener listener) {
        this.listener = listener;
    }

    public FavoriteGroups(final SectionDataSource source) {
        this(new FavoriteGroupsListener() {
            @Override
            public int getGroupCount() {
                return source.getSectionCount();
            }

            @Override
            public int getGroupRowCount(int group) {
                return source.getSectionItemCount(group);
            }
        });
    }

    public int getRowCount() {
        int rows = 0;
        for (int group = 0; group < listener.getGroupCount(); group++) {
            rows += 1 + listener.getGroupRowCount(group);
        }
        return rows;
    }

    public int getCount() {
        return getRowCount();
    }

    public FavoriteTag getTag(int position) {
        if (position < 0) {
            return null;
        }
        int start = 0;
        for (int group = 0; group < listener.getGroupCount(); group++) {
            int rows = 1 + listener.getGroupRowCount(group);
            if (position < start + rows) {
                return new FavoriteTag(group, position - start - 1, position);
            }
            start += rows;
        }
        return null;
    }
}
