/*
 * Gson-mapped tracking settings: host, path, token, two primitive flags and a dispatch interval
 * kept as text. The flags read false when their keys are absent.
 */
package app.analytics;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.google.gson.annotations.SerializedName;

public class TrackingConfig implements Serializable {

    @SerializedName("host")
    private String host;
    @SerializedName("path")
    private String path;
    @SerializedName("token")
    private String token;
    @SerializedName("enableTrack")
    private boolean enableTrack;
    @SerializedName("enableEventTrack")
    private boolean enableEventTrack;
    @SerializedName("dispatchInterval")
    private String dispatchInterval;
    @SerializedName("additionalProperties")
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * Parses dispatchInterval as whole seconds with Long.parseLong and falls back to 300 seconds
     * when the value is null or not a valid long; e.g. "60" gives 60000 and null gives 300000.
     * TimeUnit caps the product at Long.MAX_VALUE instead of overflowing.
     */
    public final long getDispatchIntervalMillis() {
        long dispatchIntervalLong;
        try {
            dispatchIntervalLong = Long.parseLong(dispatchInterval);
        } catch (Exception e) {
            dispatchIntervalLong = 300;
        }
        return TimeUnit.SECONDS.toMillis(dispatchIntervalLong);
    }

    public final boolean isEnableEventTrack() {
        return enableEventTrack;
    }

    public final boolean isEnableTrack() {
        return enableTrack;
    }

    public final String getHost() {
        return host;
    }

    public final String getPath() {
        return path;
    }

    public final String getToken() {
        return token;
    }
}
