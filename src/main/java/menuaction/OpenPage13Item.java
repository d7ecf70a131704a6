package menuaction;

/**
 * Page-menu entry that opens More page 13.
 */
public final class OpenPage13Item {
}
