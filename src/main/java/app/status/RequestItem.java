package app.status;

import java.util.Arrays;

/**
 * One subscription parameter of a realtime service: its values in the order the pull form reads
 * them (symbol first). Items with equal values are equal, so the per-service sets hold each once.
 */
public final class RequestItem<T> {
    public final T[] values;

    @SafeVarargs
    public RequestItem(T... values) {
        this.values = values;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof RequestItem && Arrays.equals(values, ((RequestItem) obj).values);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values);
    }

    @Override
    public String toString() {
        return Arrays.toString(values);
    }
}
