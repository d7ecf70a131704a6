/*
 * Enumerates the columns an option summary can show, each with a data source code of 1 or 2 and a
 * display label. The static helpers convert between stored name strings and constants and list the
 * constants not yet chosen. Fields with source 2 get an asterisk after their label.
 */
package app.common;

import java.util.ArrayList;
import java.util.List;

public enum OptionSummaryField {
    BID(1, "Bid"),
    OFFER(1, "Offer"),
    LAST(1, "Last"),
    CHG(1, "Chg"),
    PERCENT_CHG(1, "%Chg"),
    TOTAL_VOL(1, "Total Vol"),
    BID_VOL(1, "Bid Vol"),
    OFFER_VOL(1, "Offer Vol"),
    HIGH(1, "High"),
    LOW(1, "Low"),
    P_SETTLE(2, "P.Settle"),
    OI(2, "OI"),
    BREAK_EVENT(1, "Breakeven"),
    BREAK_EVENT_PERCENT(1, "To Breakeven"),
    SPREAD(2, "Spread"),
    INTRINSIC_VALUE(1, "Intrinsic Val"),
    TIME_VALUE(1, "Time Val"),
    THEO_P(2, "Theo. P."),
    DIFF(2, "Diff"),
    IV_LAST(2, "IV Last"),
    IV_BID(2, "IV Bid"),
    IV_OFFER(2, "IV Offer"),
    DELTA(2, "Delta"),
    GAMMA(2, "Gamma"),
    THETA(2, "Theta"),
    VEGA(2, "Vega"),
    RHO(2, "Rho"),
    LAMBDA(2, "Lambda"),
    EFFECTIVE_GEARING(2, "Eff. Gearing");

    /**
     * Each declared constant uses 1 or 2 here, and only the value 2 changes behaviour, through
     * getPullRemark.
     */
    private final int dataSource;
    private final String display;

    private OptionSummaryField(int dataSource, String display) {
        this.dataSource = dataSource;
        this.display = display;
    }

    /**
     * Scans values() for an exact match on the constant name, so "DELTA" matches but the label
     * "Delta" does not. Unknown or null input returns null.
     */
    public static OptionSummaryField lookupByName(String str) {
        for (OptionSummaryField enumField : values()) {
            if (enumField.name().equals(str)) {
                return enumField;
            }
        }
        return null;
    }

    /**
     * Returns every constant that is absent from the given list, in declaration order. For
     * example, passing [BID, OFFER] gives a result that starts with LAST. The list must not be
     * null.
     */
    public static List<OptionSummaryField> query(List<OptionSummaryField> list) {
        ArrayList<OptionSummaryField> arrayList = new ArrayList<>();
        for (OptionSummaryField enumField : values()) {
            if (!list.contains(enumField)) {
                arrayList.add(enumField);
            }
        }
        return arrayList;
    }

    /**
     * Names that match no constant are dropped without error, so unknown saved names just shorten
     * the result.
     */
    public static List<OptionSummaryField> toOptionSummaryFieldList(List<String> list) {
        ArrayList arrayList = new ArrayList();
        for (String next : list) {
            OptionSummaryField lookupByName = lookupByName(next);
            if (lookupByName != null) {
                arrayList.add(lookupByName);
            }
        }
        return arrayList;
    }

    public static List<String> toStringList(List<OptionSummaryField> list) {
        ArrayList arrayList = new ArrayList();
        for (OptionSummaryField name : list) {
            arrayList.add(name.name());
        }
        return arrayList;
    }

    public int getDataSource() {
        return this.dataSource;
    }

    public String getDisplay() {
        return this.display;
    }

    public String getDisplayWithRemark() {
        return getDisplay() + getPullRemark();
    }

    /**
     * Gives "*" for data source 2 and "" otherwise, so DELTA shows as "Delta*" and BID shows as
     * "Bid".
     */
    public String getPullRemark() {
        return getDataSource() == 2 ? "*" : "";
    }
}
