package app.core;

import androidx.lifecycle.CriteriaPositionStore;

import events.ChartConfig;

/**
 * The tab and sub-tab that the notification settings pages go back to once they are left. The
 * position is kept in the same store that the More menu's notification screens use (CriteriaPositionStore), so both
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
        return CriteriaPositionStore.getInstance().peek();
    }

    public void post(ChartConfig config) {
        CriteriaPositionStore.getInstance().save(config);
    }

    public void update(ChartConfig config) {
        CriteriaPositionStore.getInstance().save(config);
    }

    /**
     * Drops the saved position, as the page is left for it.
     */
    public void reset() {
        CriteriaPositionStore.getInstance().take();
    }

    public void refresh() {
        CriteriaPositionStore.getInstance().take();
    }
}
