package app.analytics;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * Auto position settings
 */
public class AutoPositionSetting implements Serializable {

    /**
     * Default position of auto position setting
     */
    @SerializedName("defaultPosition")
    private String defaultPosition;

    /**
     * Flag for enable auto position settings
     */
    @SerializedName("enable")
    private Boolean enable;

    /**
     * Field determining if the auto position disclaimer is shown
     */
    @SerializedName("showAutoPositionDisclaimer")
    private String showAutoPositionDisclaimer;

    /**
     * Additional key value entries  for the auto position setting
     */
    @SerializedName("additionalProperties")
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * Get the default auto position
     *
     * @return default auto position
     *
     */
    public final String getDefaultPosition() {
        // Null when no value was set.
        return defaultPosition;
    }

    /**
     * Enable Auto Position
     */
    public final Boolean getEnable() {
        // Boxed Boolean: may be null, so callers must check it before unboxing.
        return enable;
    }

    /**
     * Show Auto Position Disclaimer
     *
     * @return whether the auto position disclaimer is shown
     */
    public final String getShowAutoPositionDisclaimer() {
        // The value is text, returned as stored and not parsed into a boolean.
        return showAutoPositionDisclaimer;
    }

    /**
     * Set the default auto position
     *
     * @param defaultPosition default auto position
     */
    public final void setDefaultPosition(String defaultPosition) {
        this.defaultPosition = defaultPosition;
    }

    /**
     * Set flag to true for the auto position setting
     */
    public final void enableAutoPosition() {
        this.enable = true;
    }

    /**
     * Set flag to false for the auto position setting
     */
    public final void disableAutoPosition() {
        this.enable = false;
    }

    /**
     * Set the auto position disclaimer
     * @param showAutoPositionDisclaimer auto position disclaimer
     */
    public final void setShowAutoPositionDisclaimer(String showAutoPositionDisclaimer){
        // The text is stored as given.
        this.showAutoPositionDisclaimer = showAutoPositionDisclaimer;
    }
}
