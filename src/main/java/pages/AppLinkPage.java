package pages;

/**
 * Menu page opened through an app link only (page type 6).
 */
public final class AppLinkPage {
    public String appLink;
}
