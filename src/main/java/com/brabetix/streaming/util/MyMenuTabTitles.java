package com.brabetix.streaming.util;

import com.brabetix.streaming.theme.ThemeColorManager.COLOR_COMPONENT;

/**
 * Theme colour names for the sliding tab strips (indicator and tab text), one entry per tab and
 * cycled when a strip has more tabs. The strip resolves each name through ThemeColorManager.
 */
public final class MyMenuTabTitles {
    private static final String TOP_MENU_BG_HILIGHT = COLOR_COMPONENT.topMenuBgHilight.toString();
    private static final String TOP_MENU_TEXT = COLOR_COMPONENT.topMenuText.toString();
    private static final String TOP_MENU_TEXT_HILIGHT = COLOR_COMPONENT.topMenuTextHilight.toString();

    private MyMenuTabTitles() {
    }

    /** Indicator of the tab strips of the main tabs. */
    public static String[] getTitles() {
        return new String[] {TOP_MENU_BG_HILIGHT};
    }

    public static String[] getDcaTabTitles() {
        return new String[] {TOP_MENU_BG_HILIGHT};
    }

    public static String[] getStockScreenerTabs() {
        return new String[] {TOP_MENU_BG_HILIGHT};
    }

    /** Buy, Sell and Click: each order page's own colour, the click page the plain highlight. */
    public static String[] getIndicatorColors() {
        return new String[] {COLOR_COMPONENT.buyPageBg.toString(), COLOR_COMPONENT.sellPageBg.toString(),
                TOP_MENU_BG_HILIGHT};
    }

    /** Buy, Sell, SBL and Click. */
    public static String[] getSblIndicatorColors() {
        return new String[] {COLOR_COMPONENT.buyPageBg.toString(), COLOR_COMPONENT.sellPageBg.toString(),
                COLOR_COMPONENT.sblShortPageBg.toString(), TOP_MENU_BG_HILIGHT};
    }

    public static String[] getSelectedTextColors() {
        return new String[] {TOP_MENU_TEXT_HILIGHT};
    }

    public static String[] getUnselectedTextColors() {
        return new String[] {TOP_MENU_TEXT};
    }

    public static String[] getSblSelectedTextColors() {
        return getSelectedTextColors();
    }

    public static String[] getSblUnselectedTextColors() {
        return getUnselectedTextColors();
    }
}
