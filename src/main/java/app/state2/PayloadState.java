/*
 * An AppEvent carrying one PolicyOverview payload, null until assigned.
 */
package app.state2;

import app.i18n.AppEvent;
import trade.policy.PolicyOverview;

public final class PayloadState implements AppEvent {
    public PolicyOverview payload;
}
