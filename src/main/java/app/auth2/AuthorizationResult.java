package app.auth2;

import w7.b_2;

/**
 * brokerId has no getter, so callers can read only the URL and username.
 */
public class AuthorizationResult {
    @b_2("authorizationUrl")
    private String authorizationUrl;
    @b_2("brokerId")
    private String brokerId;
    @b_2("username")
    private String username;

    public final String getAuthorizationUrl() {
        return authorizationUrl;
    }

    public final String getUsername() {
        return username;
    }
}
