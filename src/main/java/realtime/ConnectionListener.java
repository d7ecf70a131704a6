package realtime;

import app.i18n.OrderStateListener;

/**
 * A screen that takes order and account events from the push bus.
 */
public interface ConnectionListener extends OrderStateListener {
}
