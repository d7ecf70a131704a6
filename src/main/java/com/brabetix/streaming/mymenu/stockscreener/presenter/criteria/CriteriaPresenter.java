package com.brabetix.streaming.mymenu.stockscreener.presenter.criteria;

import app.format.ConditionFormatter;

import com.brabetix.streaming.mymenu.stockscreener.model.Criteria;

/**
 * Input rules of the criterion edit screen: how a typed decimal is shown and when the second value
 * of a range is asked for. criteria is the criterion being edited.
 */
public class CriteriaPresenter {

    /**
     * What the criterion edit screen shows.
     */
    public interface CriteriaEditView {
        void setCriteria(Criteria criteria);

        void bindCriteria();

        void showDecimalFields();

        void showValue2(String value2);

        void hideValue2();

        void showDateFields();

        void showBooleanFields();

        void setValue2(String value2);

        void onCriteriaSaved(Criteria criteria);
    }

    public final CriteriaEditView view;
    public Criteria criteria;

    public CriteriaPresenter(CriteriaEditView view) {
        this.view = view;
    }

    /**
     * A typed number with commas and the criterion's decimal digits, so "1250.5" with two digits
     * gives "1,250.50". Commas already typed are ignored; text that is not a number comes back
     * trimmed as it is.
     */
    public String formatValue(String text) {
        String plain = text == null ? "" : text.trim().replace(",", "");
        try {
            return ConditionFormatter.formatValue(criteria.getDecimal_digit(), plain, "DECIMAL");
        } catch (NumberFormatException e) {
            return plain;
        }
    }

    /** Only "BT" (between) shows the second value, with value2 (null as empty); others hide it. */
    public void applyOperation(String operation, String value2) {
        if ("BT".equals(operation)) {
            view.showValue2(value2 == null ? "" : value2);
        } else {
            view.hideValue2();
        }
    }

    /** A value as it is saved: null becomes "". */
    public static String normalizeValue(String value) {
        return value != null ? value : "";
    }
}
