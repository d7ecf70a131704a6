package app.table;

import java.util.Objects;

/**
 * One strike of the option-summary table's center column: the call and put series symbols of the
 * row, the strike text and the row background drawable (highlighted for the at-the-money strike).
 */
public final class SectionItem {
    public String firstSymbol;
    public String secondSymbol;
    public ListItemText header;
    public int background;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SectionItem)) {
            return false;
        }
        SectionItem that = (SectionItem) other;
        return Objects.equals(firstSymbol, that.firstSymbol) && Objects.equals(secondSymbol, that.secondSymbol)
                && Objects.equals(header, that.header) && background == that.background;
    }

    @Override
    public int hashCode() {
        return Objects.hash(firstSymbol, secondSymbol, header, background);
    }
}
