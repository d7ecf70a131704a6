package menuaction;

/**
 * Page-menu entry: Sense and notification settings (page 4).
 */
public final class SenseNotificationAction {
}
