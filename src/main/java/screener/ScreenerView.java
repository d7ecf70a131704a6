package screener;

/**
 * A page of the stock screener pager: shows a loading state, then the screeners held in
 * ScreenerCache, and reloads on request.
 */
public interface ScreenerView {
    void showLoading();

    void showResults();

    void refresh();

    boolean isRefreshable();
}
