package app.table;

import java.util.Objects;

/**
 * One column of a side of the option-summary table: its header label and its width in dp. Columns compare by
 * content.
 */
public final class ColumnSpec {
    public String label;
    public int width;

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof ColumnSpec && width == ((ColumnSpec) other).width
                && Objects.equals(label, ((ColumnSpec) other).label);
    }

    @Override
    public int hashCode() {
        return Objects.hash(label, width);
    }
}
