/*
 * Keeps one process-wide table of theme colors, keyed by upper-cased component name. The table is
 * filled with built-in defaults and can be overlaid with values read from a per-broker theme XML
 * file. Callers read entries as parsed color ints or hex strings, or as bitmaps when an entry
 * names a ".png" file. refreshViews then walks a stored view tree so that views redraw with the
 * current values. getInstance has to run first, because putColor, isImageColor and getRawColor use
 * colorMap without creating it; loadTheme(0) replaces the table and a refresh applies it.
 */
package app.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ViewAnimator;
import android.widget.ViewFlipper;

import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.session2.Session;
import app.tabs.Refreshable;

import appcontext.AppContextHolder;

import app.task.UrlBuilder;

import com.brabetix.streaming.util.CoreValuesHelper;
import com.brabetix.streaming.util.ThemeFiles;
import com.brabetix.streaming.view.BounceScrollView;

import event.NumberFormatter;

import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class ThemeManager {
    /**
     * Created lazily by getInstance; the color table is static, so the static getters work without
     * this object once colorMap exists.
     */
    public static ThemeManager instance = null;
    /**
     * Values are either "#"-prefixed hex strings produced by putColor or file names ending in
     * ".png", which getThemeImage loads as images.
     */
    public static HashMap<String, String> colorMap;
    /**
     * Root of the tree walked by refreshViews; when it is null the walk does nothing, but the
     * event is still published.
     */
    public static ViewGroup themeRoot;
    /**
     * Set by refreshViews itself and cleared only by applyPendingRefresh.
     */
    public static boolean pendingRefresh = false;
    /**
     * Broker id whose theme XML was last parsed to the end; loadTheme reuses mCustomColors only
     * while the session's broker id still equals it.
     */
    public String currentTheme;
    public Context mContext;
    /**
     * Overrides read from the theme XML, normalized like colorMap entries and kept so a reload for
     * the same broker can apply them again.
     */
    public HashMap<String, String> mCustomColors;
    /**
     * Keys are lower-cased SelectionKey names; loadTheme(0) fills this map.
     */
    public HashMap<String, String> mSelectionColors;

    /**
     * Each constant name is a colorMap key that loadDefaultColors fills.
     */
    public enum ChatColor {
        textHashtag,
        textSenseTime,
        textChatBg
    }

    public enum DefaultColor {
        defaultTopMenuBg,
        defaultTopMenuBgHilight,
        defaultTopMenuText,
        defaultTopMenuTextHilight,
        defaultWhiteColor
    }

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
         * Maps 0 to 8 to the constants in declaration order; any other number, negatives included,
         * falls back to icon, so lookUp(9) returns icon.
         */
        public static IconType lookUp(int n) {
            switch (n) {
                case 0:
                    return icon;
                case 1:
                    return stated_icon;
                case 2:
                    return gain_lose_icon;
                case 3:
                    return lose_icon;
                case 4:
                    return unchange_icon;
                case 5:
                    return icon_dark;
                case 6:
                    return icon_button;
                case 7:
                    return icon_dontchange;
                case 8:
                    return icon_label;
                default:
                    return icon;
            }
        }
    }

    /**
     * Constant names serve both as colorMap keys and as the element names loadTheme looks up in
     * the theme XML; loadDefaultColors gives every constant a default.
     */
    public enum QuoteColor {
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
     * putSelectionColor lower-cases these names into mSelectionColors keys.
     */
    public enum SelectionKey {
        dark_unselected,
        dark_selected,
        medium_unselected,
        medium_selected,
        light_unselected,
        light_selected
    }

    public enum ThemeStyle {
        dark,
        medium,
        light
    }

    /**
     * Like QuoteColor, each name is both a colorMap key and a theme XML element name, and each has
     * a default in loadDefaultColors.
     */
    public enum UiColor {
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

    public static int getUiColor(UiColor component) {
        return parseColorValue(component.toString());
    }

    public static int getQuoteColor(QuoteColor component) {
        return parseColorValue(component.toString());
    }

    /**
     * Because it goes through resolveColorHex, a missing key yields a fallback color rather than
     * an error. An entry holding a ".png" file name makes Color.parseColor throw
     * IllegalArgumentException, so check isImageColor first.
     */
    public static int parseColorValue(String componentName) {
        return Color.parseColor(resolveColorHex(componentName));
    }

    /**
     * Creates the map on demand so the lookup cannot hit a null map. A missing or empty entry
     * falls back to "#FF00DD00" unless one of the branches below matches. Fallback strings are
     * written in the #AARRGGBB form that putColor stores.
     */
    public static String resolveColorHex(String componentName) {
        if (colorMap == null) {
            colorMap = new HashMap<>();
        }
        // Upper-casing makes the lookup ignore case: "topMenuText" and "TOPMENUTEXT" reach the
        // same entry.
        String colorValue = colorMap.get(componentName.toUpperCase());
        if (colorValue == null || colorValue.length() == 0) {
            // These four fallbacks equal what loadDefaultColors stores once putColor reorders it.
            // For example, "ffffff99" becomes "#99ffffff" and "3D3D3Dcc" becomes "#cc3D3D3D".
            if (componentName.equalsIgnoreCase(UiColor.topMenuText.toString())) {
                return "#99ffffff";
            }
            if (componentName.equalsIgnoreCase(UiColor.topMenuTextHilight.toString())) {
                return "#99000000";
            }
            if (componentName.equalsIgnoreCase(UiColor.topMenuBg.toString())) {
                return "#cc3D3D3D";
            }
            if (componentName.equalsIgnoreCase(UiColor.topMenuBgHilight.toString())) {
                return "#99ffffff";
            }
            return "#FF00DD00";
        }
        return colorValue;
    }

    /**
     * Drops the first three characters, so "#cc3D3D3D" gives "3D3D3D", the RGB part without alpha.
     */
    public static String getRgbHex(String componentName) {
        return resolveColorHex(componentName).substring(3);
    }

    /**
     * Reads the map directly with no fallback: a missing key returns null and ".png" names come
     * back as stored. Unlike resolveColorHex, it never creates colorMap.
     */
    public static String getRawColor(String componentName) {
        return colorMap.get(componentName.toUpperCase());
    }

    /**
     * Returns the singleton and makes sure the color table is non-empty, loading defaults whenever
     * it finds the table empty, not only on the first call.
     */
    public static ThemeManager getInstance() {
        if (instance == null) {
            instance = new ThemeManager();
            instance.mContext = AppContextHolder.getInstance().context;
            // On first creation colorMap is replaced with an empty map, which discards entries put
            // earlier and makes the check below load the defaults.
            colorMap = new HashMap<>();
            instance.mCustomColors = new HashMap<>();
            instance.mSelectionColors = new HashMap<>();
            new HashMap();
        }
        ThemeManager manager = instance;
        if (colorMap == null || colorMap.size() == 0) {
            manager.loadDefaultColors();
        }
        return instance;
    }

    /**
     * Runs refreshViews only while a refresh is flagged. Because refreshViews sets the flag
     * itself, a direct refreshViews call leaves it set, so the next call here repeats the walk
     * once and then clears it.
     */
    public static void applyPendingRefresh() {
        if (pendingRefresh) {
            refreshViews();
            pendingRefresh = false;
        }
    }

    public static void refreshViews() {
        pendingRefresh = true;
        // The walk comes before the event. ResultHandler.instance and its helper must already be
        // set and the helper must be a RealtimeDispatcher, or this throws.
        refreshViewTree(themeRoot);
        ((RealtimeDispatcher) ResultHandler.instance.helper).publishEvent(new NumberFormatter());
    }

    public static void setUiColor(UiColor component, String value) {
        putColor(component.toString(), value);
    }

    public static void setQuoteColor(QuoteColor component, String value) {
        putColor(component.toString(), value);
    }

    /**
     * Null keys are ignored, and a null value throws at endsWith. Values ending in ".png" are
     * stored unchanged.
     */
    public static void putColor(String key, String value) {
        if (key != null) {
            if (!value.endsWith(".png")) {
                // Normalize RGB, RRGGBB and RRGGBBAA to #AARRGGBB
                String value2 = value.replace("#", "");
                // Three digits are doubled with no alpha added, so "abc" becomes "aabbcc".
                if (value2.length() == 3) {
                    value2 = value2.substring(0, 1) + value2.substring(0, 1) + value2.substring(1, 2) + value2.substring(1, 2) + value2.substring(2) + value2.substring(2);
                } else if (value2.length() == 6) {
                    // Six digits become opaque: "70e537" becomes "FF70e537".
                    value2 = "FF" + value2;
                } else if (value2.length() == 8) {
                    // The trailing alpha moves to the front, so "3D3D3Dcc" becomes "cc3D3D3D".
                    // Other lengths pass through unchanged apart from dropping and re-adding "#".
                    value2 = value2.substring(6) + value2.substring(0, 6);
                }
                value = UrlBuilder.concat("#", value2);
            }
            // Stored under the upper-cased key so that lookups in any case match.
            colorMap.put(key.toUpperCase(), value);
        }
    }

    /**
     * Writes an entry for every QuoteColor, UiColor, DefaultColor and ChatColor constant. This
     * overwrites custom or ".png" values under those keys and leaves other keys alone. Eight-digit
     * values here are RRGGBBAA, so tickerBlink "ffffff26" is stored as "#26ffffff".
     */
    public static void loadDefaultColors() {
        ThemeStyle themeStyle = ThemeStyle.dark;
        setQuoteColor(QuoteColor.unchange, "ffed5d");
        setQuoteColor(QuoteColor.gainer, "70e537");
        setQuoteColor(QuoteColor.loser, "e5012b");
        setQuoteColor(QuoteColor.match, "AA54FF");
        setQuoteColor(QuoteColor.volumeBuy, "6be2df");
        setQuoteColor(QuoteColor.volumeSell, "f198cb");
        setQuoteColor(QuoteColor.volumeShort, "BD4BFF");
        setQuoteColor(QuoteColor.volumeCover, "1EBFAF");
        setQuoteColor(QuoteColor.volumeNonSide, "B4B4B4");
        setQuoteColor(QuoteColor.blink, "808080");
        setQuoteColor(QuoteColor.tickerBlink, "ffffff26");
        setQuoteColor(QuoteColor.marketStatus, "6be2df");
        setQuoteColor(QuoteColor.underlying, "6be2df");
        setQuoteColor(QuoteColor.series, "ffae6e");
        setQuoteColor(QuoteColor.defaultText, "ffffff");
        setQuoteColor(QuoteColor.labelText, "afafaf");
        setQuoteColor(QuoteColor.newsTitle, "CCFF66");
        setQuoteColor(QuoteColor.newsSubTitle, "66FFCC");
        setQuoteColor(QuoteColor.percentVolumeText, "696969");
        setUiColor(UiColor.tabbarText, "ffffff99");
        setUiColor(UiColor.tabbarTextHilight, "00000099");
        setUiColor(UiColor.topMenuText, "ffffff99");
        setUiColor(UiColor.topMenuTextHilight, "00000099");
        setUiColor(UiColor.subHeaderText, "ffffff");
        // Stored as "#ff2693cb", fully opaque.
        setUiColor(UiColor.buttonText, "2693cbff");
        setUiColor(UiColor.buttonTextDisable, "053974");
        setUiColor(UiColor.mainBg, "161616");
        setUiColor(UiColor.colorBg, "161616");
        setUiColor(UiColor.tabbarBg, "222222");
        setUiColor(UiColor.tabbarBgHilight, "ffffff99");
        setUiColor(UiColor.topMenuBg, "3D3D3Dcc");
        setUiColor(UiColor.topMenuBgHilight, "ffffff99");
        setUiColor(UiColor.subHeaderBg, "555555");
        setUiColor(UiColor.buyPageBg, "304c8e");
        setUiColor(UiColor.sblShortPageBg, "60486E");
        setUiColor(UiColor.sblCoverPageBg, "1F5D57");
        setUiColor(UiColor.sellPageBg, "6b1643");
        setUiColor(UiColor.dealSumTotal1Bg, "3D3D3D99");
        setUiColor(UiColor.dealSumTotal2Bg, "ffffff99");
        setUiColor(UiColor.buttonBg, "222222");
        setUiColor(UiColor.imageTintColor, "efefef");
        setUiColor(UiColor.textFieldBg, "222222");
        setUiColor(UiColor.textFieldBorder, "afafaf");
        setUiColor(UiColor.popupBgAlpha, "202020");
        putColor(DefaultColor.defaultWhiteColor.toString(), "ddffffff");
        putColor(DefaultColor.defaultTopMenuBg.toString(), "3D3D3Dcc");
        putColor(DefaultColor.defaultTopMenuBgHilight.toString(), "ffffff99");
        putColor(DefaultColor.defaultTopMenuText.toString(), "ffffff99");
        putColor(DefaultColor.defaultTopMenuTextHilight.toString(), "00000099");
        putColor(ChatColor.textChatBg.toString(), "cccccc");
        putColor(ChatColor.textSenseTime.toString(), "717171");
        putColor(ChatColor.textHashtag.toString(), "9B9B9B");
    }

    /**
     * Depth-first walk that redraws every descendant; a null group does nothing. A ListView is
     * itself a ViewGroup, so after its adapter is notified the walk also descends into the rows it
     * currently holds.
     */
    public static void refreshViewTree(ViewGroup viewGroup) {
        if (viewGroup != null) {
            viewGroup.getId();
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof ListView) {
                    ListView listView = (ListView) child;
                    if (listView.getAdapter() instanceof BaseAdapter) {
                        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
                    }
                }
                // Refreshable views redraw through refresh; all others get postInvalidate, which
                // Android allows from any thread.
                if (child instanceof Refreshable) {
                    ((Refreshable) child).refresh();
                } else {
                    child.postInvalidate();
                }
                if (child instanceof ViewGroup) {
                    if (child instanceof BounceScrollView) {
                        ((BounceScrollView) child).updateBackground();
                    }
                    if (child instanceof ViewFlipper) {
                        // Re-selecting the index already displayed keeps the same child visible.
                        ViewAnimator animator = (ViewFlipper) child;
                        animator.setDisplayedChild(animator.getDisplayedChild());
                    }
                    // Recursion depth follows the depth of the view tree.
                    refreshViewTree((ViewGroup) child);
                }
            }
        }
    }

    /**
     * True only for a stored value ending in ".png"; a missing key gives false. colorMap must
     * already exist.
     */
    public static boolean isImageColor(String key) {
        String value = colorMap.get(key.toUpperCase());
        return value != null && value.endsWith(".png");
    }

    /**
     * Same normalization as putColor, but the result goes into this instance's mCustomColors
     * rather than the shared table.
     */
    public final void putCustomColor(String key, String value) {
        if (key != null) {
            if (!value.endsWith(".png")) {
                String value2 = value.replace("#", "");
                if (value2.length() == 3) {
                    value2 = value2.substring(0, 1) + value2.substring(0, 1) + value2.substring(1, 2) + value2.substring(1, 2) + value2.substring(2) + value2.substring(2);
                } else if (value2.length() == 6) {
                    value2 = "FF" + value2;
                } else if (value2.length() == 8) {
                    value2 = value2.substring(6) + value2.substring(0, 6);
                }
                value = UrlBuilder.concat("#", value2);
            }
            this.mCustomColors.put(key.toUpperCase(), value);
        }
    }

    public final BitmapDrawable getThemeImage(String componentName) {
        if (!isImageColor(componentName)) {
            throw new IllegalArgumentException("This Component is Color!");
        }
        String fileName = colorMap.get(componentName.toUpperCase());
        Context context = this.mContext;
        String themeFolder = Session.getInstance().searchHistory.brokerId;
        int mode = ThemeFiles.DEFAULT_MODE;
        // Drawable.createFromPath returns null when the file is missing or cannot be decoded, and
        // that null is returned to the caller.
        BitmapDrawable drawable = (BitmapDrawable) Drawable.createFromPath(context.getFilesDir().getPath() + "/themes/" + themeFolder
                + "/imgs/" + fileName);
        if (drawable != null) {
            // Sets the bitmap's target density to the screen's density so it draws at the device's
            // density.
            drawable.setTargetDensity(context.getResources().getDisplayMetrics().densityDpi);
        }
        return drawable;
    }

    /**
     * Only the 3- and 6-digit forms are rewritten: "#aaaaaa" becomes "#FFaaaaaa", while an 8-digit
     * "#ffff0000" is stored in its given order. ".png" values get no special case here.
     */
    public final void putSelectionColor(String key, String value) {
        if (key != null) {
            String value2 = value.replace("#", "");
            if (value2.length() == 3) {
                value2 = value2.substring(0, 1) + value2.substring(0, 1) + value2.substring(1, 2) + value2.substring(1, 2) + value2.substring(2) + value2.substring(2);
            } else if (value2.length() == 6) {
                value2 = "FF" + value2;
            }
            String value3 = UrlBuilder.concat("#", value2);
            this.mSelectionColors.put(key.toLowerCase(), value3);
        }
    }

    /**
     * Only mode 0 reads a theme file; any other mode just reloads the defaults.
     */
    public final void loadTheme(int mode) {
        if (mode == 0) {
            putSelectionColor(SelectionKey.dark_unselected.toString(), "#aaaaaa");
            putSelectionColor(SelectionKey.dark_selected.toString(), "#ffffff");
            putSelectionColor(SelectionKey.medium_unselected.toString(), "#ffff0000");
            putSelectionColor(SelectionKey.medium_selected.toString(), "#ff0000ff");
            putSelectionColor(SelectionKey.light_unselected.toString(), "#ff00ffff");
            putSelectionColor(SelectionKey.light_selected.toString(), "#ff00ff00");
            ThemeStyle themeStyle = ThemeStyle.dark;
            // Defaults go in first so every quote and UI key has a value before any overrides.
            loadDefaultColors();
            boolean isCustomizeColor = false;
            try {
                String lastTheme = Session.getInstance().searchHistory.brokerId;
                // For the same broker as the last full parse, the cached overrides are reapplied;
                // for a different broker the cache is dropped. A null broker id throws here and is
                // caught by the outer catch.
                if (lastTheme.equals(this.currentTheme)) {
                    // A clone of the cached overrides is what gets copied into colorMap.
                    colorMap.putAll((HashMap<String, String>) this.mCustomColors.clone());
                } else {
                    this.mCustomColors = new HashMap<>();
                }
                Document customDoc = ThemeFiles.loadThemeInfoDocument(AppContextHolder.getInstance().context, lastTheme);
                try {
                    Element themeRoot2 = (Element) customDoc.getElementsByTagName("xml_theme").item(0);
                    QuoteColor[] values = QuoteColor.values();
                    int length = values.length;
                    int n2 = 0;
                    while (true) {
                        if (n2 >= length) {
                            break;
                        }
                        QuoteColor qc = values[n2];
                        // Each element is named after a constant, and an empty text keeps the
                        // default. A non-empty value is written to both maps so the cache matches
                        // the live table.
                        String value = CoreValuesHelper.getFirstTextValue(themeRoot2, qc.toString());
                        if (value.length() != 0) {
                            qc.toString();
                            putColor(qc.toString(), value);
                            putCustomColor(qc.toString(), value);
                            isCustomizeColor = true;
                        }
                        n2++;
                    }
                    UiColor[] values2 = UiColor.values();
                    int length2 = values2.length;
                    for (int i = 0; i < length2; i++) {
                        UiColor uc = values2[i];
                        String value2 = CoreValuesHelper.getFirstTextValue(themeRoot2, uc.toString());
                        if (value2.length() != 0) {
                            uc.toString();
                            putColor(uc.toString(), value2);
                            putCustomColor(uc.toString(), value2);
                            isCustomizeColor = true;
                        }
                    }
                    String style = CoreValuesHelper.getFirstTextValue(themeRoot2, "themeStyle");
                    if (style != null && style.length() > 0) {
                        if ("dark".equals(style)) {
                            ThemeStyle selectedStyle = ThemeStyle.dark;
                        } else if ("medium".equals(style)) {
                            ThemeStyle selectedStyle = ThemeStyle.dark;
                        } else {
                            ThemeStyle selectedStyle = ThemeStyle.dark;
                        }
                    } else {
                        ThemeStyle selectedStyle = ThemeStyle.dark;
                    }
                    // currentTheme changes only when parsing gets this far, so a failed parse
                    // leaves the old broker id.
                    this.currentTheme = lastTheme;
                } catch (Exception e) {
                    Log.e("ThemeCustomized", String.valueOf(e.getMessage()));
                    isCustomizeColor = false;
                }
            } catch (Exception e2) {
                isCustomizeColor = false;
            }
            Context _context = AppContextHolder.getInstance().context;
            String lastTheme2 = Session.getInstance().searchHistory.brokerId;
            // The preference file and the key both take the broker id plus the same suffix, so
            // each broker keeps its own flag. commit writes synchronously.
            SharedPreferences.Editor editor = _context.getSharedPreferences(String.valueOf(lastTheme2) + "SETTING_HAS_COLORTHEME_CUSTOMIZE", Context.MODE_PRIVATE).edit();
            editor.putBoolean(String.valueOf(lastTheme2) + "SETTING_HAS_COLORTHEME_CUSTOMIZE", isCustomizeColor);
            editor.commit();
            // With no override found, the defaults are loaded again, which also undoes any cached
            // overrides copied in at the start; mCustomColors itself is left as is.
            if (!isCustomizeColor) {
                loadDefaultColors();
            }
            return;
        }
        // Reached for any mode other than 0.
        loadDefaultColors();
    }
}
