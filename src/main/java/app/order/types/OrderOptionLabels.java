/*
 * Fixed label arrays for order-entry pickers. Several come in pairs, one ending in "Cancel" and
 * one with an empty string in that last slot, so both arrays of a pair share length and indexes.
 */
package app.order.types;

public final class OrderOptionLabels {

    public static final String[] priceTypesWithCancel = {"Limit", "ATO", "ATC", "MP-MKT", "MP-MTL", "Cancel"};
    public static final String[] priceTypesNoCancel = {"Limit", "ATO", "ATC", "MP-MKT", "MP-MTL", ""};
    /**
     * The "Cancel" at index 2 is a validity option, the label ValidityType.CANCEL shows for "GTC".
     * Only the last slot differs from validityNoCancel.
     */
    public static final String[] validityWithCancel = {"Day", "Date", "Cancel", "FOK", "IOC", "Cancel"};
    public static final String[] validityNoCancel = {"Day", "Date", "Cancel", "FOK", "IOC", ""};
    public static final String[] fokIocCancel = {"FOK", "IOC", "Cancel"};
    public static final String[] fokIocOnly = {"FOK", "IOC", ""};
    public static final String[] cancelFirstValidity = {"Cancel", "Date", "Day", "FOK", "IOC", "Cancel"};
    public static final String[] gtcGtdDayValidity = {"GTC", "GTD", "DAY", "FOK", "IOC", ""};
    public static final String[] fokIocCancelAlt = {"FOK", "IOC", "Cancel"};
    public static final String[] fokIocOnlyAlt = {"FOK", "IOC", ""};
    public static final String[] limitAtoMarketPriceTypes = {"Limit", "ATO", "MP-MKT", "MP-MTL", "Cancel"};
    public static final String[] upperLimitPriceTypes = {"LIMIT", "ATO", "MP-MKT", "MP-MTL", ""};
    /**
     * conditionLabels, conditionCodes and conditionDescriptions are parallel, with eight entries
     * each. For example, index 1 "Bid >= Stop price" pairs with code "3" and "Bid is higher than
     * or equal". The first and last entries have an empty code and description.
     */
    public static final String[] conditionLabels = {"Cond.", "Bid >= Stop price", "Bid <= Stop price", "Ask >= Stop price", "Ask <= Stop price", "Last >= Stop price", "Last <= Stop price", "Cancel"};
    public static final String[] conditionCodes = {"", "3", "4", "1", "2", "5", "6", ""};
    public static final String[] conditionDescriptions = {"", "Bid is higher than or equal", "Bid is lower than or equal", "Ask is higher than or equal", "Ask is lower than or equal", "Last is higher than or equal", "Last is lower than or equal", ""};
}
