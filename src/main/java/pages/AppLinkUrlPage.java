package pages;

/**
 * Menu page opened through an app link, falling back to url (page type 5).
 */
public final class AppLinkUrlPage {
    public String appLink;
    public String url;
}
