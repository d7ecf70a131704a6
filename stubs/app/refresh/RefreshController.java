package app.refresh;

/**
 * Stand-in: a pull-to-refresh controller as app.ui.DelegatingHandler uses it; refresh marks a refresh
 * as running, and Callback is told when one is asked for. Nothing in the app creates one.
 */
public class RefreshController {
    public boolean refreshing;

    public void refresh() {
        refreshing = true;
    }

    public interface Callback {
        Object onRefresh();
    }
}
