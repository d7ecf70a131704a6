// Stand-in for the shrunk Sentry JSON object writer, handed on to the served ObjectWriter: f writes a
// member name, k writes a value through the given logger.
package aj;

import io.sentry.ILogger;
import io.sentry.ObjectWriter;

import java.io.IOException;

public interface i_2 extends ObjectWriter {
    default ObjectWriter f(String name) throws IOException {
        return name(name);
    }

    default ObjectWriter k(ILogger logger, Object value) throws IOException {
        return value(logger, value);
    }
}
