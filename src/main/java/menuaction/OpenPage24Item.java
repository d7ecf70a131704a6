package menuaction;

/**
 * Page-menu entry that opens More page 24.
 */
public final class OpenPage24Item {
}
