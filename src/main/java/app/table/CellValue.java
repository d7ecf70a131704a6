package app.table;

import java.util.Objects;

/**
 * One cell of the option-summary table: the main text and the optional sub value under it. Cells
 * compare by content, so a table redraws a cell only when a new value differs from the stored one.
 */
public final class CellValue {
    public ListItemText primary;
    public ListItemText secondary;

    public CellValue() {
    }

    public CellValue(ListItemText primary) {
        this.primary = primary;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CellValue)) {
            return false;
        }
        CellValue that = (CellValue) other;
        return Objects.equals(primary, that.primary) && Objects.equals(secondary, that.secondary);
    }

    @Override
    public int hashCode() {
        return Objects.hash(primary, secondary);
    }
}
