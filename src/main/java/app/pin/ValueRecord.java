/*
 * Plain holder for a name with a float price and an integer quantity.
 */
package app.pin;

public final class ValueRecord {

    public float price;
    public int quantity;
    public String name;
}
