package menuaction;

/**
 * Page-menu entry that signs in to a broker service by SSO.
 */
public final class SsoAppItem {
    public String serviceId;
    public String serviceUrl;
}
