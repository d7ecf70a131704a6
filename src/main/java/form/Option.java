package form;

/**
 * One choice of an order-form list: the value sent to the server and the label shown. A null value
 * is the "nothing chosen" placeholder.
 */
public class Option {
    public final String value;
    public final String label;

    public Option(String value, String label) {
        this.value = value;
        this.label = label;
    }
}
