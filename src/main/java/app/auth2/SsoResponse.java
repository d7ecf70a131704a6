package app.auth2;

import java.io.Serializable;

import w7.b_2;

/**
 * Serializable, so it can travel in a Bundle or Intent; every field must stay serializable, as all
 * three Strings are.
 */
public class SsoResponse implements Serializable {
    @b_2("ssoSessionToken")
    private String ssoSessionToken;
    @b_2("sttService")
    private String sttService;
    @b_2("errorDescription")
    private String errorDescription;

    public final String getErrorDescription() {
        return errorDescription;
    }
    public final String getSsoSessionToken() {
        return ssoSessionToken;
    }
    public final String getSttService() {
        return sttService;
    }
}
