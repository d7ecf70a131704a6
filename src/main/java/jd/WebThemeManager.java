package jd;

import app.theme.ThemeManager;

/** The older settings screens' name for ThemeManager: loads a theme and applies it to the screens. */
public final class WebThemeManager {
    public final ThemeManager themeManager;

    public WebThemeManager(ThemeManager themeManager) {
        this.themeManager = themeManager;
    }

    public static WebThemeManager getInstance() {
        return new WebThemeManager(ThemeManager.getInstance());
    }

    public final void setTheme(int themeIndex) {
        themeManager.loadTheme(themeIndex);
    }

    public static void apply() {
        ThemeManager.applyPendingRefresh();
    }
}
