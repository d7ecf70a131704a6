/*
 * Keeps the app's theme colors in one static map from upper-cased names to normalized '#AARRGGBB'
 * strings or '.png' image names. The map is filled from built-in defaults and can be overlaid by
 * an XML theme loaded for the logged-in user's broker id. Callers get the singleton through
 * getInstance, which refills the defaults whenever the map is empty, and then call applyTheme to
 * choose custom or default colors. Readers such as resolveColor, the int getters and isImageColor
 * look names up in that shared map, and resolveColor falls back to fixed colors for missing
 * entries. setThemeEnabled and reapplyTheme walk the view tree under rootView to redraw it and
 * post a ThemeChangeEvent on the event bus.
 */
package com.brabetix.streaming.theme;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.streaming.event.ThemeChangeEvent;
import com.brabetix.streaming.util.CoreValuesHelper;
import com.brabetix.streaming.storage.ScreenerStorage;
import com.brabetix.streaming.user.UserSession;
import appcontext.AppContextHolder;
import com.brabetix.streaming.util.ThemeFiles;
import com.brabetix.streaming.view.BounceScrollView;
import com.brabetix.streaming.view.StreamingSlidingTabLayout;
import app.tabs.Refreshable;

import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * for custom theme color
 */
public final class ThemeColorManager {

    public enum IconType {
        icon,
        stated_icon,
        gain_lose_icon,
        lose_icon,
        unchange_icon,
        icon_dark,
        icon_button,
        icon_dontchange,
        icon_label;

        /**
         * Maps an index to the constant with the same ordinal, e.g. 5 gives icon_dark; a negative
         * index or one above 8 falls back to icon instead of throwing.
         */
        public static IconType fromIndex(int index) {

            switch (index) {
                case 0:
                    return IconType.icon;
                case 1:
                    return IconType.stated_icon;
                case 2:
                    return IconType.gain_lose_icon;
                case 3:
                    return IconType.lose_icon;
                case 4:
                    return IconType.unchange_icon;
                case 5:
                    return IconType.icon_dark;
                case 6:
                    return IconType.icon_button;
                case 7:
                    return IconType.icon_dontchange;
                case 8:
                    return IconType.icon_label;
                default:
                    return IconType.icon;
            }
        }
    }

    /**
     * Keys for stateColorMap; loadCustomTheme stores them lower-cased through putStateColor.
     */
    public enum StatedColor {
        dark_unselected,
        dark_selected,
        medium_unselected,
        medium_selected,
        light_unselected,
        light_selected
    }

    /**
     * Text color names; each constant's name is both the XML tag that loadCustomTheme reads and,
     * upper-cased, the key in the color map.
     */
    public enum COLOR_TEXT {
        unchange,
        gainer,
        loser,
        match,
        volumeBuy,
        volumeSell,
        volumeShort,
        volumeCover,
        volumeNonSide,
        blink,
        tickerBlink,
        marketStatus,
        underlying,
        series,
        defaultText,
        labelText,
        newsTitle,
        newsSubTitle,
        percentVolumeText
    }

    /**
     * Component color names, used the same way as COLOR_TEXT: as the XML tag name and as the color
     * map key.
     */
    public enum COLOR_COMPONENT {
        mainBg,
        colorBg,
        tabbarBg,
        tabbarBgHilight,
        tabbarText,
        tabbarTextHilight,
        topMenuBg,
        topMenuBgHilight,
        topMenuText,
        topMenuTextHilight,
        subHeaderBg,
        subHeaderText,
        buyPageBg,
        sblCoverPageBg,
        sblShortPageBg,
        sellPageBg,
        dealSumTotal1Bg,
        dealSumTotal2Bg,
        buttonText,
        buttonTextDisable,
        buttonBg,
        imageTintColor,
        textFieldBg,
        textFieldBorder,
        popupBgAlpha
    }

    /**
     * Set only by applyDefaultColors; loadCustomTheme does not read these names from the theme
     * file.
     */
    public enum COLOR_COMPONENT_SENSE {
        textHashtag,
        textSenseTime,
        textChatBg
    }

    /**
     * Fallback top menu and white colors, also set only by applyDefaultColors, so a custom theme
     * file does not change them.
     */
    public enum COLOR_DEFAULT {
        defaultTopMenuBg,
        defaultTopMenuBgHilight,
        defaultTopMenuText,
        defaultTopMenuTextHilight,
        defaultWhiteColor
    }

    private Context appContext;
    private static ThemeColorManager instance;

    /**
     * Static and shared by all static readers, while the maps below belong to the instance; the
     * constructor replaces it with a new empty map.
     */
    private static HashMap<String, String> colorMap;
    /**
     * Colors read from the last custom theme, normalized the same way as the shared map; a later
     * load for the same broker restores them before reparsing.
     */
    private HashMap<String, String> customColors;
    /**
     * Selected and unselected colors per ImageStyle, keyed by the lower-cased StatedColor name;
     * loadCustomTheme fills it.
     */
    private HashMap<String, String> stateColorMap;

    /**
     * Android state sets: a negative attribute means the state must be absent, so row 0 matches
     * unchecked and row 1 matches checked.
     */
    private static int[][] checkedStates = new int[][]{
            new int[]{-android.R.attr.state_checked}, //0 for nonselected
            new int[]{android.R.attr.state_checked}, //1 for selected
    };

    private ImageStyle tintStyle;

    /**
     * Chosen from themeStyle in loadCustomTheme; applyDefaultColors resets it to dark.
     */
    private ImageStyle iconStyle;

    /**
     * Root of the tree that refreshViews walks when the theme is enabled; while it is null,
     * nothing is refreshed.
     */
    public static ViewGroup rootView;

    /**
     * Broker id of the last theme document read without error; when the id matches,
     * loadCustomTheme reuses customColors.
     */
    private String lastThemeKey;

    public static HashMap<Integer, StreamingSlidingTabLayout> tabLayouts;

    /**
     * Read by reapplyTheme; only setThemeEnabled changes it.
     */
    private static boolean themeEnabled = false;

    public enum ImageStyle {
        dark,
        medium,
        light;
    }

    /**
     * Private so that getInstance controls creation; it also replaces the static colorMap and
     * tabLayouts, dropping anything stored in them before.
     */
    private ThemeColorManager() {
        appContext = AppContextHolder.getInstance().context;
        colorMap = new HashMap<>();
        customColors = new HashMap<>();
        stateColorMap = new HashMap<>();
        tabLayouts = new HashMap<>();
    }

    /**
     * Creates the instance lazily. On every call it refills the defaults if the shared map is null
     * or empty, so callers that go through here never see an empty map.
     */
    public static ThemeColorManager getInstance() {
        if (instance == null) {
            instance = new ThemeColorManager();
        }
        if (colorMap == null || colorMap.size() == 0) {
            instance.applyDefaultColors();
        }
        return instance;
    }

    /**
     * Stores the flag. Only turning it on refreshes the views under rootView and posts
     * ThemeChangeEvent; turning it off does nothing else.
     */
    public static void setThemeEnabled(boolean enable) {
        themeEnabled = enable;
        if (enable) {
            refreshViews(rootView);
            EventDispatcher.getInstance().bus.post(new ThemeChangeEvent());
        }
    }

    /**
     * Walks the descendants depth first and leaves the root itself untouched. List adapters are
     * told their data changed, Refreshable views refresh themselves, and other views are
     * invalidated through postInvalidate.
     */
    private static void refreshViews(ViewGroup view) {

        if (view == null) return;
        StringBuilder sb = new StringBuilder("View Id:: ").append(view.getId() + "");
        int childNums = view.getChildCount();
        for (int i = 0; i < childNums; i++) {
            View child = view.getChildAt(i);
            if (child instanceof ListView) {
                ListView lv = (ListView) child;

                if (lv.getAdapter() instanceof BaseAdapter
                        ){
                    ((BaseAdapter) lv.getAdapter()).notifyDataSetChanged();
                }
            }
            // Refreshable views get refresh in place of postInvalidate.
            if (child instanceof Refreshable) {
                ((Refreshable) child).refresh();
            } else {
                child.postInvalidate();
            }
            if (child instanceof ViewGroup) {
                if (child instanceof BounceScrollView) {
                    ((BounceScrollView) child).updateBackground();
                }
                // Setting the flipper to its own current index makes it show that child again.
                if (child instanceof ViewFlipper) {
                    ((ViewFlipper) child).setDisplayedChild(((ViewFlipper) child).getDisplayedChild());
                }
                // The recursion also reaches a ListView's current rows, because ListView is a
                // ViewGroup.
                refreshViews((ViewGroup) child);
            }
        }
    }

    /**
     * When the flag is on, runs one refresh pass with its event through setThemeEnabled(true),
     * then calls setThemeEnabled(false), which leaves the flag false. When the flag is off,
     * nothing happens.
     */
    public static void reapplyTheme() {
        if (themeEnabled) {
            setThemeEnabled(true);
            setThemeEnabled(false);
        }
    }

    /**
     * Returns false when reading the broker id or the theme document throws; otherwise returns
     * true, even if the file set no colors.
     */
    private boolean loadCustomTheme() {

        boolean result = true;
        boolean hasCustomized = false;
        // State colors and styles are reset first; these values already carry an alpha, so
        // putStateColor keeps them as given, e.g. '#ffff0000' stays '#ffff0000'.
        putStateColor(StatedColor.dark_unselected.toString(), "#aaaaaa");
        putStateColor(StatedColor.dark_selected.toString(), "#ffffff");
        putStateColor(StatedColor.medium_unselected.toString(), "#ffff0000");
        putStateColor(StatedColor.medium_selected.toString(), "#ff0000ff");
        putStateColor(StatedColor.light_unselected.toString(), "#ff00ffff");
        putStateColor(StatedColor.light_selected.toString(), "#ff00ff00");
        tintStyle = ImageStyle.dark;
        iconStyle = ImageStyle.dark;
        // Defaults go in first, so any color the theme file leaves out keeps its default value.
        applyDefaultColors();

        try {
            String loginId = UserSession.getInstance().userLoginInfo.brokerId;
            // For the same broker as the last good load, its cached custom colors are copied into
            // the shared map before reparsing; another broker starts with an empty custom map. A
            // null broker id throws here, and the outer catch returns false.
            if (loginId.equals(lastThemeKey)) {
                colorMap.putAll((HashMap<String, String>) customColors.clone());
            } else {
                customColors = new HashMap<String, String>();
            }
            Document themedoc = ThemeFiles.loadThemeInfoDocument(AppContextHolder.getInstance().context, loginId);
            try {
                // Only the first xml_theme element is read; each enum constant's name is looked up
                // as a child value under it.
                Element toplevel = (Element) themedoc.getElementsByTagName("xml_theme").item(0);
                new CoreValuesHelper();
                // only counts as customized once the whole theme has been read
                boolean customized = false;
                for (COLOR_TEXT txt : COLOR_TEXT.values()) {
                    String textString = CoreValuesHelper.getFirstTextValue(toplevel, txt.toString());
                    // An empty value means the tag is absent or blank, so that color keeps its
                    // current value.
                    if (textString.length() == 0) continue;
                    String text = txt.toString() + ": " + textString;
                    putTextColor(txt, textString);
                    // Each value found is written both to the live map and to customColors, which
                    // serves later loads for the same broker.
                    putCustomColor(txt.toString(), textString);
                    customized = true;
                }
                for (COLOR_COMPONENT ccx : COLOR_COMPONENT.values()) {
                    String textString = CoreValuesHelper.getFirstTextValue(toplevel, ccx.toString());
                    if (textString.length() == 0) continue;
                    String text = ccx.toString() + ": " + textString;
                    putComponentColor(ccx, textString);
                    putCustomColor(ccx.toString(), textString);
                    customized = true;
                }
                String style = CoreValuesHelper.getFirstTextValue(toplevel, "themeStyle");
                // A missing style or 'dark' gives dark, 'medium' gives medium, and any other text
                // gives light.
                if (style == null || style.length() <= 0 || "dark".equals(style) || "".equals(style)) {
                    iconStyle = ImageStyle.dark;
                } else if ("medium".equals(style)){
                    iconStyle = ImageStyle.medium;
                } else {
                    iconStyle = ImageStyle.light;
                }
                // Set only after the whole document has been read, so a failed parse keeps the
                // previous key and leaves hasCustomized false.
                lastThemeKey = loginId;
                hasCustomized = customized;
            } catch (Exception ex) {
                Log.e("ThemeCustomized", String.valueOf(ex.getMessage()));
                result = false;
            }
        } catch (Exception ex) {
            result = false;
        }
        // Runs after both success and failure, so a failed load records the broker as not
        // customized.
        ScreenerStorage.saveThemeCustomized(
                AppContextHolder.getInstance().context,
                hasCustomized,
                UserSession.getInstance().userLoginInfo.brokerId);
        // When nothing was customized, the defaults are written again over the custom colors
        // restored from the cache, and iconStyle goes back to dark.
        if (!hasCustomized) {
            applyDefaultColors();
        }
        return result;
    }

    /**
     * Asks storage whether a theme is saved for the current broker id; it does not look at the
     * color map.
     */
    public static boolean hasSavedTheme() {
        return ScreenerStorage.isThemeSaved(
                AppContextHolder.getInstance().context,
                UserSession.getInstance().userLoginInfo.brokerId);
    }

    /**
     * 0 selects the broker's custom theme and any other value selects the built-in defaults; the
     * result of loadCustomTheme is ignored.
     */
    public final void applyTheme(int theme) {
        if (theme == 0) {
            loadCustomTheme();
        } else {
            applyDefaultColors();
        }
    }

    /**
     * apply the built-in default colors
     */
    private void applyDefaultColors() {
        // Eight-digit defaults are written as RRGGBBAA and reordered by putColor, e.g. 'ffffff99'
        // becomes '#99ffffff'. Six-digit defaults become opaque, e.g. '161616' becomes
        // '#FF161616'.
        iconStyle = ImageStyle.dark;
        putTextColor(COLOR_TEXT.unchange, "ffed5d");
        putTextColor(COLOR_TEXT.gainer, "70e537");
        putTextColor(COLOR_TEXT.loser, "e5012b");
        putTextColor(COLOR_TEXT.match, "AA54FF");
        putTextColor(COLOR_TEXT.volumeBuy, "6be2df");
        putTextColor(COLOR_TEXT.volumeSell, "f198cb");
        putTextColor(COLOR_TEXT.volumeShort, "BD4BFF");
        putTextColor(COLOR_TEXT.volumeCover, "1EBFAF");
        putTextColor(COLOR_TEXT.volumeNonSide, "B4B4B4");
        putTextColor(COLOR_TEXT.blink, "808080");
        putTextColor(COLOR_TEXT.tickerBlink, "ffffff26");
        putTextColor(COLOR_TEXT.marketStatus, "6be2df");
        putTextColor(COLOR_TEXT.underlying, "6be2df");
        putTextColor(COLOR_TEXT.series, "ffae6e");
        putTextColor(COLOR_TEXT.defaultText, "ffffff");
        putTextColor(COLOR_TEXT.labelText, "afafaf");
        putTextColor(COLOR_TEXT.newsTitle, "CCFF66");
        putTextColor(COLOR_TEXT.newsSubTitle, "66FFCC");
        putTextColor(COLOR_TEXT.percentVolumeText, "696969");

        putComponentColor(COLOR_COMPONENT.tabbarText, "ffffff99");
        putComponentColor(COLOR_COMPONENT.tabbarTextHilight, "00000099");
        putComponentColor(COLOR_COMPONENT.topMenuText, "ffffff99");
        putComponentColor(COLOR_COMPONENT.topMenuTextHilight, "00000099");
        putComponentColor(COLOR_COMPONENT.subHeaderText, "ffffff");
        putComponentColor(COLOR_COMPONENT.buttonText, "2693cbff");
        putComponentColor(COLOR_COMPONENT.buttonTextDisable, "053974");

        putComponentColor(COLOR_COMPONENT.mainBg, "161616");
        putComponentColor(COLOR_COMPONENT.colorBg, "161616");
        putComponentColor(COLOR_COMPONENT.tabbarBg, "222222");
        putComponentColor(COLOR_COMPONENT.tabbarBgHilight, "ffffff99");
        putComponentColor(COLOR_COMPONENT.topMenuBg, "3D3D3Dcc");
        putComponentColor(COLOR_COMPONENT.topMenuBgHilight, "ffffff99");
        putComponentColor(COLOR_COMPONENT.subHeaderBg, "555555");
        putComponentColor(COLOR_COMPONENT.buyPageBg, "304c8e");
        putComponentColor(COLOR_COMPONENT.sblShortPageBg, "60486E");
        putComponentColor(COLOR_COMPONENT.sblCoverPageBg, "1F5D57");
        putComponentColor(COLOR_COMPONENT.sellPageBg, "6b1643");
        putComponentColor(COLOR_COMPONENT.dealSumTotal1Bg, "3D3D3D99");
        putComponentColor(COLOR_COMPONENT.dealSumTotal2Bg, "ffffff99");
        putComponentColor(COLOR_COMPONENT.buttonBg, "222222");
        putComponentColor(COLOR_COMPONENT.imageTintColor, "efefef");
        putComponentColor(COLOR_COMPONENT.textFieldBg, "222222");
        putComponentColor(COLOR_COMPONENT.textFieldBorder, "afafaf");
        putComponentColor(COLOR_COMPONENT.popupBgAlpha, "666666");

        putDefaultColor(COLOR_DEFAULT.defaultWhiteColor, "ddffffff");
        putDefaultColor(COLOR_DEFAULT.defaultTopMenuBg, "3D3D3Dcc");
        putDefaultColor(COLOR_DEFAULT.defaultTopMenuBgHilight, "ffffff99");
        putDefaultColor(COLOR_DEFAULT.defaultTopMenuText, "ffffff99");
        putDefaultColor(COLOR_DEFAULT.defaultTopMenuTextHilight, "00000099");

        putSenseColor(COLOR_COMPONENT_SENSE.textChatBg, "cccccc");
        putSenseColor(COLOR_COMPONENT_SENSE.textSenseTime, "717171");
        putSenseColor(COLOR_COMPONENT_SENSE.textHashtag, "9B9B9B");

    }

    private static void putDefaultColor(COLOR_DEFAULT id, String color) {
        putColor(id.toString(), color);
    }

    private static void putSenseColor(COLOR_COMPONENT_SENSE id, String color) {
        putColor(id.toString(), color);
    }

    /**
     * Normalizes a color to the '#'-prefixed Android form. A '.png' value is kept as an image
     * name; three digits double each digit ('abc' becomes '#aabbcc'); six digits get an opaque
     * 'FF' alpha; eight digits move the trailing alpha pair to the front ('3D3D3Dcc' becomes
     * '#cc3D3D3D'); other lengths only gain the '#'. The key is upper-cased, so lookups ignore
     * case.
     */
    private static void putColor(String key, String color) {
        if (key == null || color == null) return;
        String c;
        if (color.endsWith(".png")) {
            c = color;
        } else {
            c = color.replace("#", "");

            if (c.length() == 3) {
                c = c.substring(0, 1) + c.substring(0, 1) + c.substring(1, 2) + c.substring(1, 2) + c.substring(2) + c.substring(2);
            } else if (c.length() == 6) {
                c = "FF" + c;
            } else if (c.length() == 8) {
                c = c.substring(6) + c.substring(0, 6);
            }
            c = "#" + c;
        }
        colorMap.put(key.toUpperCase(), c);
    }

    /**
     * Same normalization as putColor, but it stores into this instance's customColors instead of
     * the shared map.
     */
    private void putCustomColor(String key, String color) {
        if (key == null || color == null) return;
        String c;
        if (color.endsWith(".png")) {
            c = color;
        } else {
            c = color.replace("#", "");
            if (c.length() == 3) {
                c = c.substring(0, 1) + c.substring(0, 1) + c.substring(1, 2) + c.substring(1, 2) + c.substring(2) + c.substring(2);
            } else if (c.length() == 6) {
                c = "FF" + c;
            } else if (c.length() == 8) {
                c = c.substring(6) + c.substring(0, 6);
            }
            c = "#" + c;
        }
        customColors.put(key.toUpperCase(), c);
    }

    private static void putTextColor(COLOR_TEXT id, String color) {
        putColor(id.toString(), color);
    }

    private static void putComponentColor(COLOR_COMPONENT id, String color) {
        putColor(id.toString(), color);
    }

    /**
     * Creates an empty map if none exists yet, then looks the name up without regard to case. A
     * missing or empty entry falls back to fixed top menu colors equal to the normalized defaults,
     * or to opaque '#FF00DD00' for any other name. A null name throws from toUpperCase.
     */
    public static String resolveColor(String theme_id) {
        if (colorMap == null) {
            colorMap = new HashMap<>();
        }
        String c = colorMap.get(theme_id.toUpperCase());
        //incase color not initialized
        if (c == null || c.length() == 0) {
            if (theme_id.equalsIgnoreCase(COLOR_COMPONENT.topMenuText.toString()))
                c = "#99ffffff";
            else if (theme_id.equalsIgnoreCase(COLOR_COMPONENT.topMenuTextHilight.toString()))
                c = "#99000000";
            else if (theme_id.equalsIgnoreCase(COLOR_COMPONENT.topMenuBg.toString()))
                c = "#cc3D3D3D";
            else if (theme_id.equalsIgnoreCase(COLOR_COMPONENT.topMenuBgHilight.toString()))
                c = "#99ffffff";
            else
                c = "#FF00DD00";
        }
        return c;
    }

    /**
     * Only for entries that hold a '.png' name; it passes that stored name, together with the
     * customize manager's broker id, to ThemeFiles.
     */
    public final Drawable loadImageDrawable(String theme_id) throws Exception {
        if (!isImageColor(theme_id)) throw new IllegalArgumentException("This Component is Color!");
        String v = colorMap.get(theme_id.toUpperCase());
        return ThemeFiles.loadScaledDrawable(
                appContext,
                v,
                UserSession.getInstance().customizeManager.getBrokerId());
    }

    /**
     * Returns the stored string, or null, with no fallback; it throws if the shared map was never
     * created.
     */
    public static String getRawColor(String theme_id) throws Exception {
        return colorMap.get(theme_id.toUpperCase());
    }

    /**
     * True only when the stored value is a '.png' name; unknown names give false.
     */
    public static boolean isImageColor(String theme_id) {
        String v = colorMap.get(theme_id.toUpperCase());
        if (v == null) return false;
        return v.endsWith(".png");
    }

    /**
     * Color.parseColor throws IllegalArgumentException if the entry holds something that is not a
     * color, such as a '.png' name.
     */
    public static int getTextColorInt(COLOR_TEXT colortxt) {
        return Color.parseColor(ThemeColorManager.resolveColor(colortxt.toString()));
    }

    public static int getComponentColorInt(COLOR_COMPONENT colortxt) {
        return Color.parseColor(ThemeColorManager.resolveColor(colortxt.toString()));
    }

    /**
     * Drops the '#' and the two alpha digits of '#AARRGGBB', e.g. '#FF161616' gives '161616'.
     */
    public static String getColorHex(String theme_id) {
        String hex = ThemeColorManager.resolveColor(theme_id);
        return hex.substring(3);
    }

    /**
     * Like putColor but without the eight-digit reorder, so eight digits must already be in
     * AARRGGBB order; keys are lower-cased, and a null color throws from replace.
     */
    private void putStateColor(String theme_id, String color) {
        if (theme_id == null) return;
        String c = color.replace("#", "");
        if (c.length() == 3) {
            c = c.substring(0, 1) + c.substring(0, 1) + c.substring(1, 2) + c.substring(1, 2) + c.substring(2) + c.substring(2);
        } else if (c.length() == 6) {
            c = "FF" + c;
        }
        c = "#" + c;
        stateColorMap.put(theme_id.toLowerCase(), c);
    }

    /**
     * Unselected tabs use tabbarText and selected ones use tabbarTextHilight; with the defaults
     * these are '#99ffffff' and '#99000000'.
     */
    public static int getTabTextColor(boolean isSelected) {
        String hex = ThemeColorManager.resolveColor(COLOR_COMPONENT.tabbarText.toString());
        if (isSelected)
            hex = ThemeColorManager.resolveColor(COLOR_COMPONENT.tabbarTextHilight.toString());
        return Color.parseColor(hex);
    }

    public static int getImageTintColor() {
        String hex = ThemeColorManager.resolveColor(COLOR_COMPONENT.imageTintColor.toString());
        return Color.parseColor(hex);
    }
}
