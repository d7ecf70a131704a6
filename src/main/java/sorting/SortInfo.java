package sorting;

/**
 * How one screener's table is sorted: the column ("" until one is chosen), the column's data type
 * (columnKey) and the direction.
 */
public class SortInfo {
    public String sortBy = "";
    public Object columnKey;
    public boolean ascending = true;
}
