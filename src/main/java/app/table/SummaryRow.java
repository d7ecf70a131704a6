package app.table;

import java.util.ArrayList;
import java.util.Objects;

/**
 * One row of a side of the option-summary table: the series symbol it shows, its sequence number,
 * one cell per column (a cell may be null) and the row's background drawable. Rows compare by
 * content.
 */
public final class SummaryRow {
    public String symbol;
    public int seq;
    public ArrayList<CellValue> cells = new ArrayList<>();
    public int background;

    public SummaryRow(int seq) {
        this.seq = seq;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SummaryRow)) {
            return false;
        }
        SummaryRow that = (SummaryRow) other;
        return seq == that.seq && background == that.background && Objects.equals(symbol, that.symbol)
                && Objects.equals(cells, that.cells);
    }

    @Override
    public int hashCode() {
        return Objects.hash(symbol, seq, cells, background);
    }
}
