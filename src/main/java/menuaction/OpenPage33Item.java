package menuaction;

/**
 * Page-menu entry that opens More page 33.
 */
public final class OpenPage33Item {
}
