package events;

import order.DcaOrderData;

/** Carries newly read DCA plans to the DCA screen, which hands them to its tabs. */
public final class AccountSelectedEvent {
    public DcaOrderData orderData;
}
