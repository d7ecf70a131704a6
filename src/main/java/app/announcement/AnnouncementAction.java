package app.announcement;

import com.google.gson.annotations.SerializedName;

/** An item API's answer: whether its landing page shows, and with a close button or not. */
public class AnnouncementAction {
    @SerializedName("enabled")
    private boolean enabled;

    @SerializedName("showCloseButton")
    private boolean showCloseButton;

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean getShowCloseButton() {
        return showCloseButton;
    }
}
