package events;

/**
 * The main tab and sub-tab to return to, posted to AppContext when a page switches tab and read
 * back by the pages that go back to it.
 */
public final class ChartConfig {
    public final int page;
    public final int subPage;

    public ChartConfig(int page, int subPage) {
        this.page = page;
        this.subPage = subPage;
    }
}
