package menuaction;

/**
 * Page-menu entry that opens More page 32.
 */
public final class OpenPage32Item {
}
