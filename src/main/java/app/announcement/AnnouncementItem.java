package app.announcement;

import com.google.gson.annotations.SerializedName;

/**
 * One post-login announcement: the API to ask (with its optional parameter) whether and how it
 * shows, and the landing page path that shows it.
 */
public class AnnouncementItem {
    @SerializedName("apiName")
    private String apiName;

    @SerializedName("param")
    private String param;

    @SerializedName("landingPath")
    private String landingPath;

    public final String getApiName() {
        return apiName;
    }

    public final String getParam() {
        return param;
    }

    public final String getLandingPath() {
        return landingPath;
    }
}
