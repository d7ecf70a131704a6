// Stand-in for Sentry's queue of objects over a file (the served 7.14 keeps none): the breadcrumbs queue of
// the persisting scope observer; clear() empties it.
package io.sentry.cache.tape;

import java.io.IOException;

public abstract class ObjectQueue {
    public abstract void clear() throws IOException;
}
