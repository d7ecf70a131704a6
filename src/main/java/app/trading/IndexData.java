/*
 * Mutable record of an index-type label and ten int figures, with a toString that prints every
 * field.
 */
package app.trading;

public final class IndexData {
    public String indexType;
    public int index;
    public int high;
    public int low;
    public int change;
    public int highChange;
    public int lowChange;
    public int totalValue;
    public int gainers;
    public int losers;
    public int unchanged;

    @Override
    public String toString() {
        // The printed prefix is "IndexDataType", not the class name, and the fields appear in
        // declaration order. The int fields print as 0 until set, and indexType prints as null.
        return "IndexDataType{" +
                "indexType='" + this.indexType + '\'' +
                ", index=" + this.index +
                ", high=" + this.high +
                ", low=" + this.low +
                ", change=" + this.change +
                ", highChange=" + this.highChange +
                ", lowChange=" + this.lowChange +
                ", totalValue=" + this.totalValue +
                ", gainers=" + this.gainers +
                ", losers=" + this.losers +
                ", unchanged=" + this.unchanged +
                '}';
    }
}
