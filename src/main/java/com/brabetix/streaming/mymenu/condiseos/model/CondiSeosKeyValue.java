/*
 * Keeps the fixed choices for a conditional order form, including side, condition, price type,
 * trigger conditions and trigger-price units, as public label arrays. A lazily created single
 * instance maps each display label to a short code through four HashMaps, which the constructor
 * fills in order. The getters return these arrays or map lookups, plus fixed defaults that depend
 * on the order type or the side.
 */
package com.brabetix.streaming.mymenu.condiseos.model;

import app.order4.OrderType;
import java.util.HashMap;

public class CondiSeosKeyValue {
    /**
     * Array getters return the shared static arrays themselves, so writing to an element changes
     * what every caller sees.
     */
    public final static String[] SIDE = new String[]{"Buy", "Sell"};
    /**
     * Labels come from OrderType.toString(), so renaming an enum's text changes this list.
     */
    public final static String[] CONDITION = new String[]{OrderType.STOP_ORDER.toString(), OrderType.TRAILING_STOP.toString(), OrderType.BRACKET_ORDER.toString()};

    public static final String PRICE_TYPE_LIMIT = "Limit";
    public static final String PRICE_TYPE_MP_MTL = "MP-MTL";
    private static final String[] PRICE_TYPE = new String[] {
            PRICE_TYPE_LIMIT,
            PRICE_TYPE_MP_MTL
    };
    public static final String TRIGGER_CONDITION_STOP_ORDER_LP_MORETHAN_TP = "Last Price >= Trigger Price";
    public static final String TRIGGER_CONDITION_STOP_ORDER_LP_LESSTHAN_TP = "Last Price <= Trigger Price";
    public static final String[] TRIGGER_CONDITION_STOP_ORDER = {
            TRIGGER_CONDITION_STOP_ORDER_LP_MORETHAN_TP,
            TRIGGER_CONDITION_STOP_ORDER_LP_LESSTHAN_TP
    };

    public static final String TRIGGER_CONDITION_TRAILING_STOP_LP_MORETHAN_TP = "Last Price >= Low + Trigger Price";
    public static final String TRIGGER_CONDITION_TRAILING_STOP_LP_LESSTHAN_TP = "Last Price <= High - Trigger Price";
    public static final String[] TRIGGER_CONDITION_TRAILING_STOP = {
            TRIGGER_CONDITION_TRAILING_STOP_LP_MORETHAN_TP,
            TRIGGER_CONDITION_TRAILING_STOP_LP_LESSTHAN_TP
    };

    public static final String TRIGGER_PRICE_UNIT_PERCENT = "%";
    public static final String TRIGGER_PRICE_UNIT_BATH = "Baht";
    public static final String[] TRIGGER_PRICE_UNIT = {
            TRIGGER_PRICE_UNIT_PERCENT,
            TRIGGER_PRICE_UNIT_BATH
    };

    /**
     * Created on the first getInstance call and then reused. The maps are built only in the
     * constructor and are not changed afterward.
     */
    private static CondiSeosKeyValue instance;
    /**
     * Each map goes from a display label to its code. A label that is not a key gives null from
     * the matching getter.
     */
    private HashMap<String, String> priceType;

    private HashMap<String, String> triggerCondStopOrder;
    private HashMap<String, String> triggerCondTrailingStop;
    private HashMap<String, String> priceUnit;

    private CondiSeosKeyValue() {
        initPriceType();
        initTriggerCondStopOrder();
        initTriggerCondTrailingStop();
        initPriceUnit();
    }
    /**
     * The first call builds all four maps. Later calls return the same object.
     */
    public static CondiSeosKeyValue getInstance() {
        if (instance == null) {
            instance = new CondiSeosKeyValue();
        }
        return instance;
    }

    private void initPriceType() {
        priceType = new HashMap<>();
        priceType.put(PRICE_TYPE_LIMIT, "LIMIT");
        priceType.put(PRICE_TYPE_MP_MTL, "MP_MTL");
    }

    private void initTriggerCondStopOrder() {
        triggerCondStopOrder = new HashMap<>();
        triggerCondStopOrder.put(TRIGGER_CONDITION_STOP_ORDER_LP_MORETHAN_TP, ">=");
        triggerCondStopOrder.put(TRIGGER_CONDITION_STOP_ORDER_LP_LESSTHAN_TP, "<=");
    }

    private void initTriggerCondTrailingStop() {
        triggerCondTrailingStop = new HashMap<>();
        triggerCondTrailingStop.put(TRIGGER_CONDITION_TRAILING_STOP_LP_MORETHAN_TP, ">=");
        triggerCondTrailingStop.put(TRIGGER_CONDITION_TRAILING_STOP_LP_LESSTHAN_TP, "<=");
    }

    private void initPriceUnit() {
        priceUnit = new HashMap<>();
        priceUnit.put(TRIGGER_PRICE_UNIT_PERCENT, "PERCENT");
        priceUnit.put(TRIGGER_PRICE_UNIT_BATH, "BAHT");
    }

    public String[] getConditionArray() {
        return CONDITION;
    }

    public String[] getSideArray() {
        return SIDE;
    }

    /**
     * For example, "MP-MTL" gives "MP_MTL", while "limit" in lower case gives null because keys
     * match exactly.
     */
    public String getPriceType(String key) {
        return priceType.get(key);
    }

    public String getTriggerCondStopOrder(String key) {
        return triggerCondStopOrder.get(key);
    }

    public String getTriggerCondTrailingStop(String key) {
        return triggerCondTrailingStop.get(key);
    }

    /**
     * This one-argument form looks up a code, for example "%" gives "PERCENT". The no-argument
     * overload below returns the label "%".
     */
    public String getTriggerTrialingStopPriceUnit(String key) {
        return priceUnit.get(key);
    }

    /**
     * Bracket orders and stop orders both use the fixed "Baht" unit label. No lookup is done.
     */
    public String getTriggerPriceTypeBracketOrder() {
        return TRIGGER_PRICE_UNIT_BATH;
    }

    public String getTriggerPriceTypeStopOrder() {
        return TRIGGER_PRICE_UNIT_BATH;
    }

    public String getTriggerTrialingStopPriceUnit() {
        return TRIGGER_PRICE_UNIT_PERCENT;
    }

    public String[] getPriceTypeArray() {
        return PRICE_TYPE;
    }

    /**
     * Only STOP_ORDER defaults to "Limit". Every other type, including null, defaults to "MP-MTL".
     */
    public String getDefaultPriceType(OrderType condiSeosType) {
        if (OrderType.STOP_ORDER == condiSeosType) {
            return PRICE_TYPE_LIMIT;
        } else {
            return PRICE_TYPE_MP_MTL;
        }
    }

    /**
     * A side of 'B' picks index 0, the ">= Low + Trigger Price" label. Any other char, including
     * lower-case 'b', picks index 1, the "<= High - Trigger Price" label.
     */
    public String getTriggerCondTrailingStop(char side) {
        return TRIGGER_CONDITION_TRAILING_STOP['B' == side ? 0 : 1];
    }

    public String[] getTriggerCondStopOrderArray() {
        return TRIGGER_CONDITION_STOP_ORDER;
    }

    public String[] getTrailingStopTriggerPriceUnitArray() {
        return TRIGGER_PRICE_UNIT;
    }
}
