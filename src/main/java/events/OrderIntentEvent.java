package events;

import android.content.Intent;

/**
 * Asks the template page to open buy/sell for the order the intent's extras describe ("Symbol",
 * "price", "volume"); side 1 is sell, any other value buy.
 */
public final class OrderIntentEvent {
    public final Intent intent;
    public final int side;

    public OrderIntentEvent(Intent intent, int side) {
        this.intent = intent;
        this.side = side;
    }
}
