package menuaction;

/**
 * Page-menu entry: stock screener (page 15, behind its disclaimer dialog).
 */
public final class StockScreenerAction {
}
