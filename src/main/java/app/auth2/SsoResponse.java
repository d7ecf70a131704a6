/*
 * Gson model of an SSO reply that carries the session token, the sttService value and an error
 * description, each read-only through a getter and serializable with the standard Java mechanism.
 */
package app.auth2;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class SsoResponse implements Serializable {
    @SerializedName("ssoSessionToken")
    private String ssoSessionToken;
    @SerializedName("sttService")
    private String sttService;
    @SerializedName("errorDescription")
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
