/*
 * Holds a fixed code with a mutable label and count; the label-and-count constructor always sets
 * code to 99.
 */
package app.model4;

public final class ValueHolder {
    public final int code;
    public String label;
    public int count;

    public ValueHolder(int code) {
        this.code = code;
    }

    public ValueHolder(String label, int count) {
        this.code = 99;
        this.label = label;
        this.count = count;
    }
}
