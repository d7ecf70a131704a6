package app.announcement;

import com.google.gson.annotations.SerializedName;

/** The once-a-session announcement popup: an image, else a message, each with an optional link. */
public class AnnouncementConfig {
    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("message")
    private String message;

    @SerializedName("link")
    private String link;

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getMessage() {
        return message;
    }

    public final String getLink() {
        return link;
    }
}
