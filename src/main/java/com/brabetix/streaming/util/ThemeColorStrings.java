/*
 * Holds the string forms of several ThemeManager colour keys as constants: top menu background and
 * text, default top menu text, and buy and sell page backgrounds. They are computed once when the
 * class loads.
 */
package com.brabetix.streaming.util;

import app.theme.ThemeManager;

public final class ThemeColorStrings {
    public static final String topMenuBgHighlight = ThemeManager.UiColor.topMenuBgHilight.toString();
    public static final String topMenuText = ThemeManager.UiColor.topMenuText.toString();
    public static final String topMenuTextHighlight = ThemeManager.UiColor.topMenuTextHilight.toString();
    public static final String defaultTopMenuText = ThemeManager.DefaultColor.defaultTopMenuText.toString();
    public static final String defaultTopMenuTextHighlight = ThemeManager.DefaultColor.defaultTopMenuTextHilight.toString();
    public static final String buyPageBg = ThemeManager.UiColor.buyPageBg.toString();
    public static final String sellPageBg = ThemeManager.UiColor.sellPageBg.toString();
}
