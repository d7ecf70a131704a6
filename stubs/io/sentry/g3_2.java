// Stand-in for a shrunk holder that the code names under this library package (the served Sentry has no
// such class): three values that NotificationListAdapter fills and ApiRequestFactory.buildSenseDataRequest
// reads, d the symbol, e the source id and f the content id of a Sense item.
package io.sentry;

public final class g3_2 {
    public Object d;
    public Object e;
    public Object f;
}
