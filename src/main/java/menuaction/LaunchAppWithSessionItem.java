package menuaction;

/**
 * Page-menu entry that starts another installed app with this session's params; the store page when it is missing.
 */
public final class LaunchAppWithSessionItem {
    public String packageName;
}
