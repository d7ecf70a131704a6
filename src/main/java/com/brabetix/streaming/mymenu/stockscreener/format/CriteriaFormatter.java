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
}
