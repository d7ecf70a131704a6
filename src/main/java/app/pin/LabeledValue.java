/*
 * Immutable pairing of a display label with a consolidation type value.
 */
package app.pin;

import portfolio.consolidate.ConsolidateType;

public final class LabeledValue {
    public final String label;
    public final ConsolidateType info;

    public LabeledValue(String label, ConsolidateType info) {
        this.label = label;
        this.info = info;
    }
}
