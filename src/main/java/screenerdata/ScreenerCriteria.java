package screenerdata;

import java.util.HashMap;

/**
 * One stock (row) of the middle-version screener table: its symbol, its values by column name and
 * whether the screener newly found it.
 */
public class ScreenerCriteria {
    public String symbol = "";
    public HashMap<String, String> values = new HashMap<>();
    public boolean isNew;
}
