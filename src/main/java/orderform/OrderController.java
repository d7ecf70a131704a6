package orderform;

import android.app.Activity;

import app.message.ResultHandler;
import app.order4.OrderCodes;
import app.tick.TickSizeLoader;
import condition.ConditionOrder;

import java.util.ArrayList;

/**
 * Holds the equity conditional order and the symbols it may be placed on, resets its triggers, and
 * loads a symbol's fixed spread for the form.
 */
public class OrderController {

    /** What the form is told: spread results and request failures. */
    public interface ConditionCallback {
        void showError(String message);

        void onConnectFailed();

        void onServerDisconnected();

        void onFixedSpreadCleared();

        void onFixedSpreadLoaded(String symbol, double fixedSpread);
    }

    /** Loads a symbol's spread through the tick size loader. */
    public static final class SpreadLoader {
        public final TickSizeLoader tickSizeLoader;

        public SpreadLoader(Activity activity) {
            tickSizeLoader = new TickSizeLoader(activity);
        }

        public final void load(String symbol, TickSizeLoader.TickCallback listener) {
            tickSizeLoader.loadTickTable(symbol, listener);
        }
    }

    public final ConditionOrder order = new ConditionOrder();
    /** The session's list itself. */
    public ArrayList<String> symbols = new ArrayList<>();
    public final SpreadLoader spreadLoader;
    /**
     * A NaN spread means the spread comes from the tick table, so the fixed spread is cleared.
     */
    public final TickSizeLoader.TickCallback spreadListener;

    public OrderController(Activity activity, final ConditionCallback callback, ResultHandler eventBus) {
        spreadLoader = new SpreadLoader(activity);
        spreadListener = new TickSizeLoader.TickCallback() {
            @Override
            public void onLoaded(String symbol, double spread) {
                if (Double.isNaN(spread)) {
                    callback.onFixedSpreadCleared();
                } else {
                    callback.onFixedSpreadLoaded(symbol, spread);
                }
            }

            @Override
            public void onFailed() {
                callback.onFixedSpreadCleared();
            }

            @Override
            public void onHttpError() {
                callback.onConnectFailed();
            }

            @Override
            public void onTextResult(String payload) {
                callback.showError(payload);
            }

            @Override
            public void onNetworkError() {
                callback.onServerDisconnected();
            }
        };
    }

    /** No condition chosen, no amount, in baht. */
    public final void resetStopTrigger() {
        order.stopTrigger.condition = null;
        order.stopTrigger.price = null;
        order.stopTrigger.unit = "Baht";
    }

    /** The direction that follows the side, no amount, in percent. */
    public final void resetTrailingTrigger() {
        order.trailingTrigger.condition = OrderCodes.offsetTriggers['B' == order.side ? 0 : 1];
        order.trailingTrigger.price = null;
        order.trailingTrigger.unit = "%";
    }
}
