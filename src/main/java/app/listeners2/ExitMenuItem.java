/*
 * Analytics record of type "EXIT" that carries no attributes and no symbols. Both getters return
 * null, so callers must handle null.
 */
package app.listeners2;

import analytics.StatData;

import java.util.List;
import java.util.Map;

public final class ExitMenuItem implements StatData {
    @Override // analytics.StatData
    public final Map<String, String> getAttributes() {
        return null;
    }

    @Override // analytics.StatData
    public final String getType() {
        return "EXIT";
    }

    @Override // analytics.StatData
    public final List<String> getSymbols() {
        return null;
    }
}
