package screenerdata;

/**
 * The sort a screener comes with: the column's short name and "ASC" or "DESC".
 */
public class SortSetting {
    public String column;
    public String order;
}
