package lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * List helpers for the start-up code.
 */
public final class Sorting {

    private Sorting() {
    }

    /**
     * A read-only copy of items, in their order; later changes to items do not show in it.
     */
    public static <T> List<T> toList(Iterable<? extends T> items) {
        ArrayList<T> copy = new ArrayList<>();
        for (T item : items) {
            copy.add(item);
        }
        return Collections.unmodifiableList(copy);
    }
}
