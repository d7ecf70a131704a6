package events;

/** Asks the template page to open the given main-tab page and its sub-tab. */
public final class OpenPageEvent {
    public final int page;
    public final int tab;

    public OpenPageEvent(int page, int tab) {
        this.page = page;
        this.tab = tab;
    }
}
