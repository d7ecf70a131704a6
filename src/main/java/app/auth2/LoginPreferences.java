package app.auth2;

public final class LoginPreferences {
    public String userId;
    public String deviceId;
    /**
     * These boxed Booleans may be null, so unboxing them can throw NullPointerException.
     */
    public Boolean rememberMe;
    public Boolean autoLogin;
    /** The after-login fvGoldOnly and fvSubBroker flags, sent with the index-list subscription. */
    public boolean goldOnly;
    public boolean subBroker;
}
