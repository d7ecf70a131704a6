package menuaction;

/**
 * Page-menu entry: TDX, opened after its account status is read.
 */
public final class TdxAction {
}
