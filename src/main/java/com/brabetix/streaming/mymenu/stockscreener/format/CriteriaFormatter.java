package com.brabetix.streaming.mymenu.stockscreener.format;

import app.format.ConditionFormatter;

import com.brabetix.streaming.mymenu.stockscreener.model.Criteria;

/**
 * The value column of a criterion row: "Before"/"After" and the date for a timestamp, the plain
 * value for a boolean, "v1 - v2" for a range, else the operator symbol and the value. The unit
 * follows, a percent sign directly and any other unit after a space.
 */
public final class CriteriaFormatter {

    public static String format(Criteria criteria) {
        String unit = criteria.getUnit() == null ? "" : criteria.getUnit();
        String dataType = criteria.getData_type();
        int digits = criteria.getDecimal_digit();
        String value1 = ConditionFormatter.formatValue(digits, criteria.getValue1(), dataType);
        String value;
        if ("TIMESTAMP".equals(dataType)) {
            String operation = criteria.getOperation();
            value = ("LE".equals(operation) ? ConditionFormatter.BEFORE_AFTER[0]
                    : "GE".equals(operation) ? ConditionFormatter.BEFORE_AFTER[1] : "") + " " + value1;
        } else if ("BOOLEAN".equals(dataType)) {
            value = value1;
        } else if (criteria.getValue2() != null && criteria.getValue2().length() > 0) {
            value = value1 + " - " + ConditionFormatter.formatValue(digits, criteria.getValue2(), dataType);
        } else {
            value = ConditionFormatter.operatorSymbol(criteria.getOperation()) + value1;
        }
        return value + (unit.equals("%") ? unit : " " + unit);
    }

    /** The operator names a decimal criterion offers, in the order decimalOperation maps them. */
    public static final String[] decimalOperators = ConditionFormatter.OPERATOR_NAMES;

    /** The labels a date criterion offers: "Before" (LE) and "After" (GE). */
    public static final String[] dateOperators = ConditionFormatter.BEFORE_AFTER;

    /** The symbol shown for an operator code, e.g. "≥ " for GE and " Between " for BT. */
    public static String decimalOperatorLabel(String operation) {
        return ConditionFormatter.operatorSymbol(operation);
    }

    /** The symbol shown for an operator name of decimalOperators; an unknown name gives the first. */
    public static String decimalOptionLabel(String operatorName) {
        int index = indexOf(decimalOperators, operatorName);
        return ConditionFormatter.OPERATOR_SYMBOLS[index < 0 ? 0 : index];
    }

    /** The code of an operator name of decimalOperators: GE, LE, GT, LT, EQ or BT; unknown gives EQ. */
    public static String decimalOperation(String operatorName) {
        int index = indexOf(decimalOperators, operatorName);
        return index < 0 ? "EQ" : new String[]{"GE", "LE", "GT", "LT", "EQ", "BT"}[index];
    }

    /** "After" gives GE; "Before" and anything else LE. */
    public static String dateOperation(String label) {
        return dateOperators[1].equals(label) ? "GE" : "LE";
    }

    /** LE gives "Before", GE "After", any other code "". */
    public static String dateOperatorLabel(String operation) {
        return "LE".equals(operation) ? dateOperators[0] : "GE".equals(operation) ? dateOperators[1] : "";
    }

    private static int indexOf(String[] values, String value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }
}
