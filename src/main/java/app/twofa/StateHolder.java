/*
 * Holds one reference in cache: either a fresh HashMap or the given ConfirmTelNoFragment.
 */
package app.twofa;

import java.util.HashMap;

public final class StateHolder {
    public final Object cache;

    public StateHolder() {
        this.cache = new HashMap();
        new HashMap();
    }

    public StateHolder(ConfirmTelNoFragment host) {
        this.cache = host;
    }
}
