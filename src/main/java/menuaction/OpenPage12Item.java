package menuaction;

/**
 * Page-menu entry that opens More page 12.
 */
public final class OpenPage12Item {
}
