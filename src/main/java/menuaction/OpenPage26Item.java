package menuaction;

/**
 * Page-menu entry that opens More page 26.
 */
public final class OpenPage26Item {
}
