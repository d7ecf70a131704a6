package menuaction;

/**
 * Page-menu entry that opens More page 1.
 */
public final class OpenPage1Item {
}
