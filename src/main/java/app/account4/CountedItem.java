/*
 * Pairs a label with a count; the no-argument form leaves them as an empty string and zero.
 */
package app.account4;

import java.io.Serializable;

public final class CountedItem implements Serializable {
    public int count = 0;

    public String label = "";

    public CountedItem(String label, int count) {
        this.label = label;
        this.count = count;
    }

    public CountedItem() {
    }

    /**
     * Builds the copy through the constructor rather than calling super.clone.
     */
    @Override
    public final Object clone() {
        return new CountedItem(this.label, this.count);
    }
}
