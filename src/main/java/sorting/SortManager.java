package sorting;

import java.util.HashMap;

/**
 * The sort of each screener's table, by screener id, kept for the app's lifetime.
 */
public final class SortManager {
    public static final SortManager instance = new SortManager();

    private final HashMap<String, SortInfo> sorts = new HashMap<>();

    /** The screener's sort, created unsorted on first use; the same object after that. */
    public SortInfo get(String screenerId) {
        SortInfo info = sorts.get(screenerId);
        if (info == null) {
            info = new SortInfo();
            sorts.put(screenerId, info);
        }
        return info;
    }
}
