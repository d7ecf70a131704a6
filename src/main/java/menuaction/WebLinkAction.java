package menuaction;

/**
 * Page-menu entry that opens a web link: its url, title, whether it opens outside the app, and its page mode.
 */
public final class WebLinkAction {
    public String url;
    public String title;
    public boolean external;
    public int mode;
}
