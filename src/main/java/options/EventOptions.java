package options;

import java.util.Collections;
import java.util.List;

/**
 * Feature tags for events recorded outside a feature screen (the home-screen widget's row clicks):
 * DEFAULT carries none.
 */
public final class EventOptions {
    public static final List<String> DEFAULT = Collections.emptyList();
}
