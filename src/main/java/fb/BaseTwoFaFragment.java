package fb;

import androidx.fragment.app.FragmentActivity;

import app.message.ResultHandler;

import ib.ScreenerCache;
import qf.PositionSpinnerListener;
import zc.ScreenerParams;

/**
 * Presenter of the middle-version stock screener screen: its requests go out through
 * requestSender (StockList* for the quick screeners, StockCount* for the user's own), the lists
 * land in ScreenerCache and the screen's pages are told to show them.
 */
public final class BaseTwoFaFragment {

    /**
     * What the screen does with failures.
     */
    public interface Callback {
        /** The server answered with an error status. */
        void onServerUnreachable();

        /** The server could not be reached. */
        void onConnectionFailed();

        void showMessage(String message);
    }

    public final Callback callback;
    public final FragmentActivity context;
    public final ResultHandler executor;
    public final PositionSpinnerListener requestSender;
    public final ScreenerParams params;
    public final ScreenerCache cache;

    public BaseTwoFaFragment(Callback callback, FragmentActivity context, ResultHandler executor,
                             PositionSpinnerListener requestSender, ScreenerParams params) {
        this.callback = callback;
        this.context = context;
        this.executor = executor;
        this.requestSender = requestSender;
        this.params = params;
        this.cache = ScreenerCache.getInstance();
    }
}
