/*
 * Gson model reading the JSON flag isAcceptDisclaimer, which stays false when the key is absent.
 */
package app.auth2;

import com.google.gson.annotations.SerializedName;

public class DisclaimerState {
    @SerializedName("isAcceptDisclaimer")
    private boolean acceptDisclaimer;

    public final boolean getAcceptDisclaimer() {
        return acceptDisclaimer;
    }
}
