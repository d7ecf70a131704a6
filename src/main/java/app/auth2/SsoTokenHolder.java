package app.auth2;

import w7.b_2;

public class SsoTokenHolder {
    @b_2("ssoSessionToken")
    private String ssoSessionToken;

    /**
     * Only a setter exists, so callers can write the token but never read it here.
     */
    public final void setSsoSessionToken(String ssoSessionToken) {
        this.ssoSessionToken = ssoSessionToken;
    }
}
