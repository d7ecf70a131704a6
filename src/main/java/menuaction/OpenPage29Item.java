package menuaction;

/**
 * Page-menu entry that opens More page 29.
 */
public final class OpenPage29Item {
}
