package request;

import app.account2.HoldingItem;

/** One symbol of a DCA order with the amount bought each time, as the order request lists it. */
public class OrderSymbol extends HoldingItem {
}
