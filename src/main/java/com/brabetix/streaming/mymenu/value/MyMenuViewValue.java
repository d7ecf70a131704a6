/*
 * Serializable description of one menu entry (label, icon by resource id or image path, target
 * pager position or web link, and display flags) that also feeds analytics through
 * AnalyticsTrackable. Its key joins group and menu name. Its screen name prefers linkType over the
 * label. Its web link may be recomputed on each read when dynamicUrl asks for it.
 */
package com.brabetix.streaming.mymenu.value;

import androidx.annotation.Nullable;

import com.brabetix.streaming.analytics.AnalyticsTrackable;
import com.brabetix.streaming.analytics.constant.AnalyticsConstants;
import com.brabetix.streaming.analytics.constant.AnalyticsParams;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.RequestFactory;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MyMenuViewValue implements AnalyticsTrackable, Serializable {

    public boolean customizePage;
    public enum DynamicUrl {conditionOrder}
    public String menuName;
    public String groupName;
    public int imageId;
    public String imagePath;
    public int pagerPosition;
    public boolean favorite = false;
    public String webviewLink;
    public String prefix = "";
    public String suffix = "";
    public boolean visible;
    public boolean enabled;
    public String subtitle;
    public boolean readOnly;
    public boolean newBadge;
    public boolean pinned;
    public String statusText;
    public boolean showNotice = false;
    public String imageName;
    DynamicUrl dynamicUrl;
    public String linkType;
    public String extra;

    public MyMenuViewValue(String menuName, int pagerPosition, int imageId) {
        this.menuName = menuName;
        this.imageId = imageId;
        this.pagerPosition = pagerPosition;
        this.viewType = 1;
    }

    public MyMenuViewValue(String menuName, byte b) {
        this.menuName = menuName;
        this.pagerPosition = 9;
        this.viewType = 1;
    }

    public MyMenuViewValue(String menuName) {
        this.menuName = menuName;
        this.viewType = 1;
    }

    public MyMenuViewValue(String menuName, int pagerPosition, int imageId, String webviewLink) {
        this.menuName = menuName;
        this.imageId = imageId;
        this.webviewLink = webviewLink;
        this.viewType = 1;
        this.pagerPosition = pagerPosition;
    }

    public MyMenuViewValue(String menuName, String webviewLink, boolean showNotice) {
        this.menuName = menuName;
        this.webviewLink = webviewLink;
        this.showNotice = showNotice;
        // Unlike the other constructors, this one sets rowType and not viewType, so viewType stays
        // 0, as do pagerPosition and imageId.
        this.rowType = 1;
    }

    public String getMenuKey() {
        return combineKey(groupName, menuName);
    }

    /**
     * Plain concatenation: combineKey("Trade", "Screener") gives "Trade,Screener", and a null
     * group gives "null,Screener" rather than failing.
     */
    public static String combineKey(String groupName, String name) {
        return groupName +"," +name;
    }

    int viewType;
    public int rowType;

    /**
     * When dynamicUrl is conditionOrder, the stored webviewLink is overwritten with the current
     * condition-order URL on every read, so toString afterwards shows that URL. Otherwise the
     * stored link, possibly null, is returned.
     */
    public String getWebviewLink() {
        if (dynamicUrl == DynamicUrl.conditionOrder) {
            webviewLink = ApiRequestFactory.derivativeEndpoints.getConditionOrderUrl();
        }
        return webviewLink;
    }

    @Override
    public String toString() {
        return "MyMenuViewValue{" +
                "menuName='" + menuName + '\'' +
                ", imageId=" + imageId +
                ", imagePath='" + imagePath + '\'' +
                ", pagerPosition=" + pagerPosition +
                ", webviewLink='" + webviewLink + '\'' +
                ", viewType=" + viewType +
                ", isCustomizePage=" + customizePage +
                '}';
    }

    /**
     * linkType wins whenever it is non-null, even if empty; menuName is only the fallback.
     */
    @Override
    public String getScreenName() {
        if(this.linkType != null){
            return this.linkType;
        } else {
            return this.menuName;
        }
    }

    @Override
    public
    @Nullable
    List<String> getEventTags() {
        // Returns null rather than an empty list for entries that are not on the customize page.
        if (customizePage) {
            return AnalyticsConstants.CUSTOMIZE_PAGE_TAGS;
        }
        return null;
    }

    @Override
    public Map<String, String> getEventParams() {
        // The literal is the receiver, so a null linkType yields null params instead of throwing;
        // the match ignores case.
        if ("COND_ORDER_WEB".equalsIgnoreCase(linkType)) {
            return AnalyticsParams.conditionOrderParams();
        }
        return null;
    }
}
