package app.config;

import androidx.annotation.NonNull;

import java.io.Serializable;

public final class CustomizePageData implements Comparable, Serializable {
    public final int pageType;
    public final int mainTabPosition;
    public final int morePosition;
    public final String menuName;
    public final String iconResource;

    public final String url;
    public String appLink;
    public String group;
    public boolean popupActivity;
    public int orientationMode;
    public boolean dontChangeColor;
    public String badgeTimeStamp;
    public boolean hideCloseButton;
    public String serverName;
    public String pageTitle;
    public String pageSubtitle;


    /**
     * Short form: pageType is 0 and morePosition is -1. appLink, pageTitle and pageSubtitle stay
     * null.
     */
    public CustomizePageData(int mainTabPosition, String menuName, String iconResource, String url) {
        this.pageType = 0;
        this.mainTabPosition = mainTabPosition;
        this.morePosition = -1;
        this.menuName = menuName;
        this.iconResource = iconResource;
        this.url = url;
    }
    public CustomizePageData(int pageType, int mainTabPosition, int morePosition, String menuName, String iconResource,
                             String url, String appLink, String pageTitle, String pageSubtitle) {
        this.pageType = pageType;
        this.mainTabPosition = mainTabPosition;
        this.morePosition = morePosition;
        this.menuName = menuName;
        this.iconResource = iconResource;
        this.url = url;
        this.appLink = appLink;
        this.pageTitle = pageTitle;
        this.pageSubtitle = pageSubtitle;
    }

    @Override
    public final int compareTo(Object obj) {
        if (obj instanceof CustomizePageData) {
            CustomizePageData customizePageData = (CustomizePageData) obj;
            if (this.mainTabPosition < 0 && customizePageData.mainTabPosition < 0) {
                if (this.morePosition > customizePageData.morePosition) {
                    return 1;
                }
                return this.morePosition < customizePageData.morePosition ? -1 : 0;
            }
            if (this.mainTabPosition < 0 && customizePageData.mainTabPosition >= 0) {
                return 1;
            }
            if (this.mainTabPosition >= 0 && customizePageData.mainTabPosition < 0) {
                return -1;
            }
            if (this.mainTabPosition > customizePageData.mainTabPosition) {
                return 1;
            }
            return this.mainTabPosition < customizePageData.mainTabPosition ? -1 : 0;
        }
        return 0;
    }


    @Override
    @NonNull
    public final String toString() {
        // server is always printed empty. serverName, pageTitle and pageSubtitle are not included.
        return "CustomizePageData{pageType=" + this.pageType + ", mainTabPosition=" + this.mainTabPosition + ", morePosition=" + this.morePosition + ", menuName='" + this.menuName + "', iconResource='" + this.iconResource + "', server='', url='" + this.url + "', appLink='" + this.appLink + "', group='" + this.group + "', popupActivity=" + this.popupActivity + ", orientationMode=" + this.orientationMode + ", dontChangeColor=" + this.dontChangeColor + ", badgeTimeStamp='" + this.badgeTimeStamp + "', hideCloseButton=" + this.hideCloseButton + '}';
    }

}
