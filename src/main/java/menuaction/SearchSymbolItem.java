package menuaction;

/**
 * Page-menu entry that opens the web page for a symbol.
 */
public final class SearchSymbolItem {
    public String symbol;
}
