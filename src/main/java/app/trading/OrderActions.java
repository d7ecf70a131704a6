/*
 * Fixed table of 13 display names addressed by position, with index 0 empty. The array's entries
 * can still be written by any caller.
 */
package app.trading;

public final class OrderActions {
    public static final String[] names = new String[]{
            "", "Proj.Open1", "Open1", "Proj.Open2", "Open2",
            "Proj.Close", "Close", "Settle", "P.Settle", "Proj.Open0", "Open0",
            "Proj.Open", "Open"
    };
}
