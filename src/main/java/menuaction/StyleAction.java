package menuaction;

/**
 * Page-menu entry: style settings.
 */
public final class StyleAction {
}
