package b1;

/**
 * What a finished SSO token exchange hands to its listener: the broker page URL with the
 * encrypted params and iv (and any stored extra query) appended.
 */
public final class AppContextHolder {
    public String url;
}
