package app.table;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The model of the option-summary table's center column: one SectionItem per strike. Compared by
 * content, so the table refreshes the strikes only when they changed.
 */
public final class SelectionAdapter {
    public final ArrayList items;

    public SelectionAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof SelectionAdapter && Objects.equals(items, ((SelectionAdapter) other).items);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(items);
    }
}
