package app.order.form;

/**
 * Pairs a stored value with a display label and a current value; toString returns only the label.
 */
public final class ValueLabel {
    public String currentValue;
    public String label;
    public String value;

    public ValueLabel(String value, String label) {
        this.value = value;
        this.label = label;
        // currentValue starts equal to value, so the two differ only after a later assignment.
        this.currentValue = value;
    }

    @Override
    public final String toString() {
        return this.label;
    }

    /**
     * Leaves all three fields null.
     */
    public ValueLabel() {}

    /**
     * As the two-argument form, with currentValue given separately (a stop condition's description).
     */
    public ValueLabel(String value, String label, String currentValue) {
        this.value = value;
        this.label = label;
        this.currentValue = currentValue;
    }
}
