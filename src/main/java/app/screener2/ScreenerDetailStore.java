/*
 * Lazily created single holder for the current screener detail: getInstance builds it on first
 * call with both flags true, and setDetail replaces the detail while keeping loaded true.
 */
package app.screener2;

public final class ScreenerDetailStore {
    public static ScreenerDetailStore instance;
    public ScreenerDetailDataStore detail;
    public boolean loaded;
    public boolean refreshed;

    public static ScreenerDetailStore getInstance() {
        if (instance == null) {
            ScreenerDetailStore screenerDetailStore = new ScreenerDetailStore();
            instance = screenerDetailStore;
            screenerDetailStore.loaded = true;
            screenerDetailStore.refreshed = true;
        }
        return instance;
    }

    /**
     * Sets loaded before storing the detail; refreshed is not touched here.
     */
    public final void setDetail(ScreenerDetailDataStore screenerDetailDataStore) {
        this.loaded = true;
        this.detail = screenerDetailDataStore;
    }
}
