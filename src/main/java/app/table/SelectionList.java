package app.table;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The model of one side (call or put) of the option-summary table: its title, its columns and one
 * row per strike. Sides compare by content, so the table rebinds a side only when it changed.
 */
public final class SelectionList {
    public final String title;
    public final ArrayList<ColumnSpec> columns;
    public final ArrayList<SummaryRow> rows;

    public SelectionList(String title, ArrayList<ColumnSpec> columns, ArrayList<SummaryRow> rows) {
        this.title = title;
        this.columns = columns;
        this.rows = rows;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SelectionList)) {
            return false;
        }
        SelectionList that = (SelectionList) other;
        return Objects.equals(title, that.title) && Objects.equals(columns, that.columns)
                && Objects.equals(rows, that.rows);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, columns, rows);
    }
}
