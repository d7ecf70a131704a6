package app.analytics;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import w7.b_2;

public class SenseConfig implements Serializable {

    /**
     * Unlike in TrackingConfig, these flags are Boolean and may be null when never set.
     */
    @b_2("enableTrack")
    private Boolean enableTrack;
    @b_2("senseHost")
    private String senseHost;
    @b_2("trackPath")
    private String trackPath;
    @b_2("scorePath")
    private String scorePath;
    @b_2("token")
    private String token;
    @b_2("notiPath")
    private String notiPath;
    @b_2("enableGetInitPort")
    private Boolean enableGetInitPort;
    @b_2("dispatchInterval")
    private String dispatchInterval;

    @b_2("additionalProperties")
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();


    /**
     * Same conversion as TrackingConfig, but with a 120 s default (120000 ms). The text is parsed
     * as an int, so a value outside the int range, such as "3000000000", falls back to 120 s
     * instead of being used.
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
