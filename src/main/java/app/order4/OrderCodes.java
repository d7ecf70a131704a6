/*
 * Supplies lookup data for order entry. Static arrays hold the labels shown for sides, stop types,
 * price types, trigger conditions and trail units. A lazily built singleton holds four maps that
 * turn those labels into short codes. getInstance fills all four maps on its first call and caches
 * the result in the static instance field.
 */
package app.order4;

import java.util.HashMap;

public final class OrderCodes {
    public HashMap<String, String> priceTypeCodes;
    public HashMap<String, String> triggerCodes;
    public HashMap<String, String> offsetCodes;
    public HashMap<String, String> unitCodes;

    /**
     * Stays null until the first getInstance call. It is public and not final, so other code can
     * replace or clear it, and a cleared value is rebuilt on the next call.
     */
    public static OrderCodes instance;
    public final static String[] sides = new String[]{"Buy", "Sell"};
    /**
     * Built from OrderType.toString, so these labels read "Stop Order", "Trailing Stop" and
     * "Bracket Order", and they change if those strings change.
     */
    public final static String[] stopTypes = new String[]{
            OrderType.STOP_ORDER.toString(),
            OrderType.TRAILING_STOP.toString(),
            OrderType.BRACKET_ORDER.toString()
    };
    public final static String[] priceTypes = new String[]{"Limit", "MP-MTL"};
    public final static String[] triggerConditions = new String[]{
            "Last Price >= Trigger Price",
            "Last Price <= Trigger Price"
    };
    public final static String[] offsetTriggers = new String[]{
            "Last Price >= Low + Trigger Price",
            "Last Price <= High - Trigger Price"
    };

    public final static String[] trailUnits = new String[]{"%", "Baht"};

    /**
     * Each label array above is exactly the key set of one map here; for example "MP-MTL" maps to
     * "MP_MTL" and "Baht" maps to "BAHT". A label missing from a map gives null from get.
     */
    public static OrderCodes getInstance() {
        if (instance == null) {
            OrderCodes codes = new OrderCodes();
            codes.priceTypeCodes = new HashMap<>();
            codes.priceTypeCodes.put("Limit", "LIMIT");
            codes.priceTypeCodes.put("MP-MTL", "MP_MTL");

            codes.triggerCodes = new HashMap<>();
            codes.triggerCodes.put("Last Price >= Trigger Price", ">=");
            codes.triggerCodes.put("Last Price <= Trigger Price", "<=");

            codes.offsetCodes = new HashMap<>();
            codes.offsetCodes.put("Last Price >= Low + Trigger Price", ">=");
            codes.offsetCodes.put("Last Price <= High - Trigger Price", "<=");

            codes.unitCodes = new HashMap<>();
            codes.unitCodes.put("%", "PERCENT");
            codes.unitCodes.put("Baht", "BAHT");

            // The instance is stored only after all four maps have been filled.
            instance = codes;
        }
        return instance;
    }

    /**
     * STOP_ORDER gives "Limit". Every other value, null included, gives "MP-MTL", which
     * priceTypeCodes turns into "MP_MTL".
     */
    public static final String priceTypeOf(OrderType type) {
        return OrderType.STOP_ORDER == type ? "Limit" : "MP-MTL";
    }
}
