package menuaction;

/**
 * Page-menu entry that opens More page 23.
 */
public final class OpenPage23Item {
}
