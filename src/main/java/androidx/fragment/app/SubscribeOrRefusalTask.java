// Helper that the code calls under this library package but that the served fragment library does not have (it
// sits here because the code names it here; it needs app classes, so it is not under stubs/): a delayed action
// chosen by kind. Kind 1 runs 150 ms after the quote screen has subscribed a streamed symbol and subscribes the
// rest of its sections: services 10 (buy/sell volumes, MarketDataSnapshot), 11 (volume by price,
// OrderBookMessage3) and 21 (volume by date, StreamHeaderMessage, not extended), which the screen's handlers read
// and unsubscribeAll clears. Kind 2: the portfolio page's derivatives positions were refused
// (PortfolioPortsFragment.loadPortfolioPorts): the broker's message is shown and the loading view hidden. Other kinds
// belong to other screens and are not written yet.
package androidx.fragment.app;

import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.status.RequestItem;

import request.ServiceRequest;

public final class SubscribeOrRefusalTask implements Runnable {
    public final Object target;
    public final Object key;
    public final Object payload;
    public final int kind;

    public SubscribeOrRefusalTask(Object target, Object key, Object payload, int kind) {
        this.target = target;
        this.key = key;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            app.portfolio3.PortfolioPortsFragment fragment = (app.portfolio3.PortfolioPortsFragment) target;
            if (fragment.dataLoaded) {
                errors.ErrorResponse error = errors.ErrorResponse.fromBytes((byte[]) payload);
                ((RealtimeDispatcher) fragment.requestClient.helper).publishEvent(new app.event.ErrorMessage(error != null
                        ? error.getMessage() : fragment.getString(com.brabetix.streaming.R.string.msg_invalid_response)));
                fragment.dvRefreshList.onRefreshComplete();
                fragment.dvEmptyView.setVisibility(android.view.View.GONE);
            }
        } else if (kind == 1) {
            // target is either copy of the quote screen; both stream through the shared handler.
            String symbol = (String) key;
            RealtimeDispatcher dispatcher = (RealtimeDispatcher) ResultHandler.instance.helper;
            ServiceRequest volumes = new ServiceRequest((byte) 10);
            volumes.parameters.add(new RequestItem<>(symbol));
            dispatcher.publishStatus("realtime.quote", volumes);
            ServiceRequest volumeByPrice = new ServiceRequest((byte) 11);
            volumeByPrice.parameters.add(new RequestItem<>(symbol));
            dispatcher.publishStatus("realtime.quote", volumeByPrice);
            ServiceRequest volumeByDate = new ServiceRequest((byte) 21);
            volumeByDate.parameters.add(new RequestItem<>(symbol, "false"));
            dispatcher.publishStatus("realtime.quote", volumeByDate);
        }
    }
}
