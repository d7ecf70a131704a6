/*
 * Gson model mapping the JSON keys authorizationUrl, brokerId and username onto private fields;
 * the URL and username are exposed by getters.
 */
package app.auth2;

import com.google.gson.annotations.SerializedName;

public class AuthorizationResult {
    @SerializedName("authorizationUrl")
    private String authorizationUrl;
    @SerializedName("brokerId")
    private String brokerId;
    @SerializedName("username")
    private String username;

    public final String getAuthorizationUrl() {
        return authorizationUrl;
    }

    public final String getUsername() {
        return username;
    }
}
