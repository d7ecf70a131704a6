package pages;

/**
 * Menu page opened through an app link on the named server (page type 9).
 */
public final class AppLinkServerPage {
    public String appLink;
    public String serverName;
}
