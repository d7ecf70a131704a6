package screenerdata;

/**
 * One column of the middle-version screener table: the header's short name (also the key of each
 * row's value), its data type (key: DECIMAL, TIMESTAMP, BOOLEAN or text), unit and decimal digits.
 */
public class ScreenerStock {
    public String name;
    public String key;
    public String unit;
    public int decimalDigits = 2;
}
