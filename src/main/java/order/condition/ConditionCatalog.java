/*
 * Builds, once and lazily, fixed lists of TriggerCondition key/label choices grouped by kind:
 * limit types, price triggers, index, price or percentage, day, session, logical, low- and
 * high-based triggers, and spread. getInstance fills every list before it publishes the object in
 * the static instance field, so later calls reuse the same lists. getCondition picks a default
 * entry from those lists for a given condition type and side.
 */
package order.condition;

import java.util.ArrayList;

public final class ConditionCatalog {
    /**
     * This field is public and mutable. getInstance rebuilds the catalog only while this field is
     * null.
     */
    public static ConditionCatalog instance;
    public ArrayList<TriggerCondition> limitConditions;
    /**
     * A bare constructor leaves this list and every other list null. getInstance assigns all of
     * them before it publishes the catalog.
     */
    public ArrayList<TriggerCondition> indexConditions = null;
    public ArrayList<TriggerCondition> pricePercentConditions;
    public ArrayList<TriggerCondition> priceTriggerConditions;
    public ArrayList<TriggerCondition> dayConditions;
    public ArrayList<TriggerCondition> highTriggerConditions;
    public ArrayList<TriggerCondition> logicalConditions;
    public ArrayList<TriggerCondition> lowTriggerConditions;
    public ArrayList<TriggerCondition> sessionConditions;
    public ArrayList<TriggerCondition> spreadConditions;

    public static ConditionCatalog getInstance() {
        // The catalog is filled in a local variable and stored in instance only after every list
        // is built, so this method never returns a half-built catalog.
        if (instance == null) {
            ConditionCatalog conditionCatalog = new ConditionCatalog();
            conditionCatalog.limitConditions = new ArrayList<>();
            conditionCatalog.limitConditions.add(new TriggerCondition("limit", "Limit"));
            conditionCatalog.limitConditions.add(new TriggerCondition("mtl", "MP-MTL"));
            conditionCatalog.priceTriggerConditions = new ArrayList<>();
            // addCondition only appends a new TriggerCondition, so it works the same as a direct
            // add(). List order is kept, and getCondition relies on index 0 here being bid_ge.
            ConditionHelper.addCondition("bid_ge", "Bid ≥ Trigger Price", conditionCatalog.priceTriggerConditions);
            ConditionHelper.addCondition("bid_le", "Bid ≤ Trigger Price", conditionCatalog.priceTriggerConditions);
            ConditionHelper.addCondition("offer_ge", "Offer ≥ Trigger Price", conditionCatalog.priceTriggerConditions);
            ConditionHelper.addCondition("offer_le", "Offer ≤ Trigger Price", conditionCatalog.priceTriggerConditions);
            ConditionHelper.addCondition("last_ge", "Last ≥ Trigger Price", conditionCatalog.priceTriggerConditions);
            ConditionHelper.addCondition("last_le", "Last ≤ Trigger Price", conditionCatalog.priceTriggerConditions);
            ConditionHelper.addCondition("high_ge", "High ≥ Trigger Price", conditionCatalog.priceTriggerConditions);
            ConditionHelper.addCondition("high_le", "High ≤ Trigger Price", conditionCatalog.priceTriggerConditions);
            ConditionHelper.addCondition("low_ge", "Low ≥ Trigger Price", conditionCatalog.priceTriggerConditions);
            ConditionHelper.addCondition("low_le", "Low ≤ Trigger Price", conditionCatalog.priceTriggerConditions);
            ConditionHelper.addCondition("avg_ge", "Avg ≥ Trigger Price", conditionCatalog.priceTriggerConditions);
            conditionCatalog.priceTriggerConditions.add(new TriggerCondition("avg_le", "Avg ≤ Trigger Price"));
            conditionCatalog.indexConditions = new ArrayList<>();
            ConditionHelper.addCondition("index_ge", "Index ≥ Trigger Price", conditionCatalog.indexConditions);
            conditionCatalog.indexConditions.add(new TriggerCondition("index_le", "Index ≤ Trigger Price"));
            conditionCatalog.pricePercentConditions = new ArrayList<>();
            ConditionHelper.addCondition("price", "Price", conditionCatalog.pricePercentConditions);
            ConditionHelper.addCondition("percentage", "Percentage", conditionCatalog.pricePercentConditions);
            ConditionHelper.addCondition("prior_price", "Prior price", conditionCatalog.pricePercentConditions);
            conditionCatalog.pricePercentConditions.add(new TriggerCondition("prior_percentage", "Prior percentage"));
            conditionCatalog.dayConditions = new ArrayList<>();
            ConditionHelper.addCondition("day", "Day", conditionCatalog.dayConditions);
            ConditionHelper.addCondition("date", "Date", conditionCatalog.dayConditions);
            conditionCatalog.dayConditions.add(new TriggerCondition("session", "Session"));
            conditionCatalog.sessionConditions = new ArrayList<>();
            ConditionHelper.addCondition("open1", "Open 1", conditionCatalog.sessionConditions);
            ConditionHelper.addCondition("pre_open2", "Pre-Open 2", conditionCatalog.sessionConditions);
            ConditionHelper.addCondition("open2", "Open 2", conditionCatalog.sessionConditions);
            ConditionHelper.addCondition("callmarket", "Call Market", conditionCatalog.sessionConditions);
            conditionCatalog.sessionConditions.add(new TriggerCondition("close", "Close"));
            conditionCatalog.logicalConditions = new ArrayList<>();
            ConditionHelper.addCondition("and", "And", conditionCatalog.logicalConditions);
            conditionCatalog.logicalConditions.add(new TriggerCondition("or", "Or"));
            conditionCatalog.lowTriggerConditions = new ArrayList<>();
            // The low- and high-based lists reuse the keys last_price, bid and offer with
            // different labels. A key alone therefore does not tell the lists apart, but
            // TriggerCondition.equals also compares labels, which keeps the entries distinct.
            ConditionHelper.addCondition("last_price", "Last Price ≥ Low + Trigger Price", conditionCatalog.lowTriggerConditions);
            ConditionHelper.addCondition("bid", "Bid ≥ Low + Trigger Price", conditionCatalog.lowTriggerConditions);
            conditionCatalog.lowTriggerConditions.add(new TriggerCondition("offer", "Offer ≥ Low + Trigger Price"));
            conditionCatalog.highTriggerConditions = new ArrayList<>();
            ConditionHelper.addCondition("last_price", "Last Price ≤ High - Trigger Price", conditionCatalog.highTriggerConditions);
            ConditionHelper.addCondition("bid", "Bid ≤ High - Trigger Price", conditionCatalog.highTriggerConditions);
            conditionCatalog.highTriggerConditions.add(new TriggerCondition("offer", "Offer ≤ High - Trigger Price"));
            conditionCatalog.spreadConditions = new ArrayList<>();
            // The key percentage with the label Percentage also appears in pricePercentConditions,
            // so those two entries compare equal.
            ConditionHelper.addCondition("spread", "Spread", conditionCatalog.spreadConditions);
            ConditionHelper.addCondition("percentage", "Percentage", conditionCatalog.spreadConditions);
            instance = conditionCatalog;
        }
        return instance;
    }

    /**
     * Returns a default condition. For conditionType 0 it returns the first price trigger (bid_ge)
     * when hasTrigger is TRUE, and otherwise a new entry with a null key and an empty label. For
     * any other type, side 'B' gives the first low-based entry and every other side gives the
     * first high-based entry. For example, getCondition(1, null, 'S') returns last_price labelled
     * "Last Price ≤ High - Trigger Price". Call this on an instance from getInstance, because a
     * bare constructor leaves these lists null.
     */
    public TriggerCondition getCondition(int conditionType, Boolean hasTrigger, char side) {
        if (conditionType == 0) {
            // A null hasTrigger is treated like false. Each such call returns a fresh empty entry
            // rather than a shared one.
            if (hasTrigger == null) {
                return new TriggerCondition(null, "");
            }
            return hasTrigger.booleanValue() ? this.priceTriggerConditions.get(0) : new TriggerCondition(null, "");
        }
        // hasTrigger is ignored for non-zero types, and side is compared case-sensitively, so 'b'
        // selects the high-based list.
        return side == 'B' ? this.lowTriggerConditions.get(0) : this.highTriggerConditions.get(0);
    }
}
