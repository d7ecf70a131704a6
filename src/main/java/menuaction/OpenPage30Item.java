package menuaction;

/**
 * Page-menu entry that opens More page 30.
 */
public final class OpenPage30Item {
}
