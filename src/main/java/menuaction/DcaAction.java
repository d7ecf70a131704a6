package menuaction;

/**
 * Page-menu entry: DCA (page 18, behind the disclaimer).
 */
public final class DcaAction {
}
