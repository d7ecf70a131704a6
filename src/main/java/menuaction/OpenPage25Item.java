package menuaction;

/**
 * Page-menu entry that opens More page 25.
 */
public final class OpenPage25Item {
}
