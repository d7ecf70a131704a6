package app.config;

import android.graphics.drawable.Drawable;

import java.io.Serializable;
import java.util.ArrayList;

public final class CustomizeConfig implements Serializable {
    public ArrayList tabList = new ArrayList();
    public ArrayList menuList = new ArrayList();
    public ArrayList pageList = new ArrayList();
    public ArrayList shortcutList = new ArrayList();
    public int mainTabPosition;
    public String title;
    public String[] tabNames;
    /**
     * Drawable is not Serializable, so tabIcons is skipped and comes back null after
     * deserialization.
     */
    public transient Drawable[] tabIcons;
    public int[] tabIndexes;
    public int orientationMode;
    public int pageType;
    public int urlId;
    public int iconResourceId;
    public int groupId;
    public int menuNameId;
    public int popupActivityId;
    public int appLinkId;
    public int morePosition;

    public CustomizeConfig() {
    }
}
