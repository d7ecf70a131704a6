package menuaction;

/**
 * Page-menu entry: equity (STD) conditional order (page 21, behind the disclaimer).
 */
public final class StdConditionalOrderAction {
}
