package app.quotemodel;

/**
 * State of the quote screen's price cells: whether the session of the symbol and its stream depth
 * have arrived, and whether the symbol trades with a settle price (restricted sessions 1 and 2).
 */
public final class PriceCellModel {
    public boolean visible;
    public boolean available;
    public boolean settled;
}
