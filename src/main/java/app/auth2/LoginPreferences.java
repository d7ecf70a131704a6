package app.auth2;

public final class LoginPreferences {
    public String userId;
    public String deviceId;
    /**
     * These boxed Booleans may be null, so unboxing them can throw NullPointerException.
     */
    public Boolean rememberMe;
    public Boolean autoLogin;
}
