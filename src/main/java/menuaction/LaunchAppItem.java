package menuaction;

/**
 * Page-menu entry that starts another installed app, through the SSO login when loginParams is set; the store page when it is missing.
 */
public final class LaunchAppItem {
    public String packageName;
    public String loginParams;
}
