package menuaction;

/**
 * Page-menu entry that opens More page 31.
 */
public final class OpenPage31Item {
}
