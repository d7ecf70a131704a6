package menuaction;

/**
 * Page-menu entry that opens More page 34.
 */
public final class OpenPage34Item {
}
