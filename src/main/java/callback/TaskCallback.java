package callback;

import app.market.fracapi.MarketQuery;
import app.message.HttpClientHolder;
import app.message.TaskScheduler;
import rx.functions.Action1;

/**
 * Callback whose work depends on mode. Mode 1 (target a TaskScheduler): runs a MarketQuery over
 * the current client and posts each message it returns on the pull bus.
 */
public final class TaskCallback implements Action1<Object> {
    public final Object target;
    public final int mode;

    public TaskCallback(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void call(Object value) {
        switch (mode) {
            case 1:
                HttpClientHolder holder = ((TaskScheduler) target).client;
                for (Object message : ((MarketQuery) value).fetchMessages(holder.currentClient())) {
                    holder.pullBus.post(message);
                }
                break;
            default:
                break;
        }
    }
}
