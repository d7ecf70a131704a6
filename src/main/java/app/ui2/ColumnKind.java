package app.ui2;

/**
 * The data columns of the DCA symbol table. value is the column's index in a row's details, in the
 * order the symbol selector fills them: 52-week average, 1-year capital gain, percent win.
 */
public enum ColumnKind {
    AVG_52W(0),
    CAPITAL_GAIN_1Y(1),
    PERCENT_WIN(2);

    public final int value;

    ColumnKind(int value) {
        this.value = value;
    }
}
