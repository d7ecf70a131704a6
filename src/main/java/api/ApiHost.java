package api;

/** The gateway the DCA requests go to. */
public final class ApiHost {

    private ApiHost() {
    }

    /** Whether a user is logged in, so gateway requests can be made. */
    public static boolean isLoggedIn() {
        return com.bumptech.glide.manager.f_2.isLoggedIn();
    }

    /** The gateway's base URL, to which a request path is appended. */
    public static String getBaseUrl() {
        return com.bumptech.glide.manager.f_2.gatewayBaseUrl();
    }
}
