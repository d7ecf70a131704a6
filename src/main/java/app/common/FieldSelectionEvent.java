/*
 * Models the outcome of a field-selection change as one of three event kinds: a field was added, a
 * field was removed, or the change failed with a message. Each subclass keeps its payload in a
 * public final field that only its constructor sets.
 */
package app.common;

public abstract class FieldSelectionEvent {

    public static final class Added extends FieldSelectionEvent {

        public final OptionSummaryField summaryField;

        public Added(OptionSummaryField optionSummaryField) {
            this.summaryField = optionSummaryField;
        }
    }

    public static final class Failed extends FieldSelectionEvent {

        public final String message;

        public Failed(String message) {
            this.message = message;
        }
    }

    public static final class Removed extends FieldSelectionEvent {

        public final OptionSummaryField summaryField;

        public Removed(OptionSummaryField optionSummaryField) {
            this.summaryField = optionSummaryField;
        }
    }
}
