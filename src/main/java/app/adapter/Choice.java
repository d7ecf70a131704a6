/*
 * Pairs a display label with an int value; toString returns the value, not the label.
 */
package app.adapter;

public final class Choice{
    public final String label;
    public final int value;

    public Choice(String label, int value) {
        this.label = label;
        this.value = value;
    }

    @Override final public String toString(){
        return Integer.toString(value);
    }
}
