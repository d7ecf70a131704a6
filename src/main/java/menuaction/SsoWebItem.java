package menuaction;

/**
 * Page-menu entry that opens a web service with an SSO token.
 */
public final class SsoWebItem {
    public String url;
}
