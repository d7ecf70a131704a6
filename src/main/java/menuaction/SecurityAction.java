package menuaction;

/**
 * Page-menu entry: security settings.
 */
public final class SecurityAction {
}
