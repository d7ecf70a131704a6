/*
 * Gson model of a session result, where the JSON key is the lowercase userref, matching the field
 * name.
 */
package app.auth2;

import com.google.gson.annotations.SerializedName;

public class SessionResult {
    @SerializedName("sessionId")
    private String sessionId;
    @SerializedName("userref")
    private String userref;

    public final String getSessionId() {
        return sessionId;
    }

    public final String getUserref() {
        return userref;
    }
}
