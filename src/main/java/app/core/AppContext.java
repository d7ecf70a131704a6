package app.core;

import androidx.lifecycle.p_2;

import events.ChartConfig;

/**
 * The tab and sub-tab that the notification settings pages go back to once they are left. The
 * position is kept in the same store that the More menu's notification screens use (p_2), so both
 * copies see one value.
 */
public final class AppContext {

    private static final AppContext instance = new AppContext();

    public static AppContext getInstance() {
        return instance;
    }

    /**
     * The saved position, left in place; null when none is saved.
     */
    public ChartConfig getChartConfig() {
        return p_2.a().b();
    }

    public void post(ChartConfig config) {
        p_2.a().d(config);
    }

    public void update(ChartConfig config) {
        p_2.a().d(config);
    }

    /**
     * Drops the saved position, as the page is left for it.
     */
    public void reset() {
        p_2.a().c();
    }

    public void refresh() {
        p_2.a().c();
    }
}
