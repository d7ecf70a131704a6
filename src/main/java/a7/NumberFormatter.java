package a7;

import app.format.ConditionFormatter;

/**
 * Operator texts of the middle-version criterion editor: the decimal operators' names and the
 * symbols shown for them (same order: GE, LE, GT, LT, EQ, BT) and the date operators (LE, GE).
 */
public class NumberFormatter {
    public static final String[] decimalOperators = ConditionFormatter.OPERATOR_NAMES;
    public static final String[] decimalOperatorTexts = ConditionFormatter.OPERATOR_SYMBOLS;
    public static final String[] dateOperators = ConditionFormatter.BEFORE_AFTER;

    /** The symbol shown for an operator code, e.g. "≥ " for GE and " Between " for BT. */
    public String getDecimalOperatorText(String operator) {
        return ConditionFormatter.operatorSymbol(operator);
    }

    /** LE gives "Before", GE "After", any other code "". */
    public String getDateOperatorText(String operator) {
        return "LE".equals(operator) ? dateOperators[0] : "GE".equals(operator) ? dateOperators[1] : "";
    }
}
