/*
 * Holds one customizable page entry: its menu label, icon, target URL or app link, and display
 * flags, and orders entries for layout. compareTo puts pages with a main-tab position of zero or
 * more first, ascending by that position. Pages with a negative main-tab position come after them,
 * ascending by their more-list position.
 */
package com.brabetix.streaming.customize.data;

import java.io.Serializable;

public class CustomizePageData implements Serializable, Comparable {
    public int pageType = 0;
    /**
     * Zero or more places the page on the main tab bar at that index; any negative value sends it
     * to the more list, where morePosition orders it instead.
     */
    private int mainTabPosition;
    private int morePosition;
    public String menuName;
    public String iconResource;
    public String url;
    private String server;
    public String appLink = null;
    public String subtitle;
    public String imageUrl;
    /** Tab label, icon file name, and the service a page of type 9 opens, with its params. */
    public String title;
    public String iconName;
    public String service;
    public String serviceParams;

    public String group;
    public boolean popupActivity;
    public int orientationMode;
    public boolean dontChangeColor;
    public String badgeTimeStamp;
    public boolean hideCloseButton;

    /**
     * Main-tab form: morePosition is set to -1 and pageType stays 0, while appLink, subtitle,
     * imageUrl and the later fields keep their defaults.
     */
    public CustomizePageData(int mainTabPos, String name, String resource, String server, String url) {
        mainTabPosition = mainTabPos;
        morePosition = -1;

        menuName = name;
        iconResource = resource;
        this.server = server;
        this.url = url;
    }

    public CustomizePageData(int pageType, int mainTabPos, int morePos, String menuName, String iconResource, String server, String url, String appLink, String subtitle, String imageUrl) {
        this.pageType = pageType;
        this.mainTabPosition = mainTabPos;
        this.morePosition = morePos;
        this.menuName = menuName;
        this.iconResource = iconResource;
        this.server = server;
        this.url = url;
        this.appLink = appLink;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
    }

    @Override
    public int compareTo(Object obj) {
        if (obj instanceof CustomizePageData) {
            CustomizePageData arg = (CustomizePageData) obj;
            if (this.mainTabPosition < 0 && arg.mainTabPosition < 0) {
                if (this.morePosition > arg.morePosition) {
                    return 1;
                } else if (this.morePosition < arg.morePosition) {
                    return -1;
                }
                return 0;
            } else if (this.mainTabPosition < 0 && arg.mainTabPosition >= 0) {
                return 1;
            } else if (this.mainTabPosition >= 0 && arg.mainTabPosition < 0) {
                return -1;
            } else if (this.mainTabPosition > arg.mainTabPosition) {
                return 1;
            } else if (this.mainTabPosition < arg.mainTabPosition) {
                return -1;
            }
            return 0;
        }
        return 0;
    }

    @Override
    public String toString() {
        return "CustomizePageData{" +
                "pageType=" + pageType +
                ", mainTabPosition=" + mainTabPosition +
                ", morePosition=" + morePosition +
                ", menuName='" + menuName + '\'' +
                ", iconResource='" + iconResource + '\'' +
                ", server='" + server + '\'' +
                ", url='" + url + '\'' +
                ", appLink='" + appLink + '\'' +
                ", group='" + group + '\'' +
                ", popupActivity=" + popupActivity +
                ", orientationMode=" + orientationMode +
                ", dontChangeColor=" + dontChangeColor +
                ", badgeTimeStamp='" + badgeTimeStamp + '\'' +
                ", hideCloseButton=" + hideCloseButton +
                '}';
    }
}
