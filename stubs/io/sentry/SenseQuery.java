// The app's own holder that the code names under this library package (the served Sentry has no such class):
// three values that NotificationListAdapter fills and ApiRequestFactory.buildSenseDataRequest reads, the symbol,
// the source id and the content id of a Sense item.
package io.sentry;

public final class SenseQuery {
    public Object symbol;
    public Object sourceId;
    public Object contentId;
}
