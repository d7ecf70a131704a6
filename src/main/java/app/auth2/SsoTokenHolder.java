/*
 * Holds one value under the JSON key ssoSessionToken, which is set through the class's only
 * method.
 */
package app.auth2;

import com.google.gson.annotations.SerializedName;

public class SsoTokenHolder {
    @SerializedName("ssoSessionToken")
    private String ssoSessionToken;

    public final void setSsoSessionToken(String ssoSessionToken) {
        this.ssoSessionToken = ssoSessionToken;
    }
}
