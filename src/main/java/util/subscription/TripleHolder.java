/*
 * Untyped container for three objects. The typed constructor fills first with a request handler,
 * second with any object and third with options.
 */
package util.subscription;

import image.pipeline.RequestHandler;
import image.pipeline.Options;

public final class TripleHolder {
    public Object first;
    public Object second;
    public Object third;

    public TripleHolder() {
        super();

    }

    public TripleHolder(RequestHandler f, Object s, Options t) {
        first = f;
        second = s;
        third = t;
    }
}
