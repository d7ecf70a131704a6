package menuaction;

/**
 * Page-menu entry that opens a deep link; title is the app id whose store page is the fallback.
 */
public final class DeepLinkItem {
    public String url;
    public String title;
}
