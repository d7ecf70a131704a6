package menuaction;

/**
 * Page-menu entry that opens More page 35.
 */
public final class OpenPage35Item {
}
