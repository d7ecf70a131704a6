package app.announcement;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The announcement reply after login: the items to ask about one by one, then the popup config. */
public class AnnouncementResponse {
    @SerializedName("items")
    private List<AnnouncementItem> items;

    @SerializedName("config")
    private AnnouncementConfig config;

    public final List<AnnouncementItem> getItems() {
        return items;
    }

    public final AnnouncementConfig getConfig() {
        return config;
    }
}
