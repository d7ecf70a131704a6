/*
 * Plain holder pairing a long amount with an int index.
 */
package chart;

public final class ValueMarker {
    public long amount;
    public int index;
}
