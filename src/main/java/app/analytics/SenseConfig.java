/*
 * Gson-mapped settings: a host, several path strings, a token, two boxed flags and a dispatch
 * interval kept as text. Only getDispatchIntervalMillis does more than return a field.
 */
package app.analytics;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.google.gson.annotations.SerializedName;

public class SenseConfig implements Serializable {

    @SerializedName("enableTrack")
    private Boolean enableTrack;
    @SerializedName("senseHost")
    private String senseHost;
    @SerializedName("trackPath")
    private String trackPath;
    @SerializedName("scorePath")
    private String scorePath;
    @SerializedName("token")
    private String token;
    @SerializedName("notiPath")
    private String notiPath;
    @SerializedName("enableGetInitPort")
    private Boolean enableGetInitPort;
    @SerializedName("dispatchInterval")
    private String dispatchInterval;

    @SerializedName("additionalProperties")
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();


    /**
     * Reads dispatchInterval as whole seconds and converts to milliseconds, e.g. "30" gives 30000.
     * A null, non-numeric, decimal or beyond-int value makes parseInt throw, and the catch falls
     * back to 120 seconds, giving 120000. Negative numbers pass through, so "-5" yields -5000.
     */
    public final long getDispatchIntervalMillis() {
        long dispatchIntervalLong;
        try {
            dispatchIntervalLong = (long) Integer.parseInt(this.dispatchInterval);
        } catch (Exception e) {
            dispatchIntervalLong = 120;
        }
        return TimeUnit.SECONDS.toMillis(dispatchIntervalLong);
    }

    public final Boolean getEnableGetInitPort() {
        return enableGetInitPort;
    }

    public final Boolean getEnableTrack() {
        return enableTrack;
    }

    /**
     * Returns the notiPath value.
     */
    public final String getNotSendEvent() {
        return notiPath;
    }

    public final String getScorePath() {
        return scorePath;
    }

    public final String getSenseHost() {
        return senseHost;
    }

    public final String getToken() {
        return token;
    }

    public final String getTrackPath() {
        return trackPath;
    }
}
