package spinner;

/**
 * One choice of a spinner: the label it shows and the value it stands for.
 */
public final class SpinnerItem {
    public final String label;
    public final String value;

    public SpinnerItem(String label, String value) {
        this.label = label;
        this.value = value;
    }

    /** The spinner's closed view shows the label. */
    @Override
    public String toString() {
        return label;
    }
}
