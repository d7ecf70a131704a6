package menuaction;

/**
 * Page-menu entry: derivatives (DGW) conditional order (page 20, behind the disclaimer).
 */
public final class DgwConditionalOrderAction {
}
