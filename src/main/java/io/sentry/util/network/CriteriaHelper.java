package io.sentry.util.network;

import android.view.View;

import app.format.ConditionFormatter;
import app.model6.Criterion;
import app.ui.CriteriaEditFragment;

/**
 * The criteria editor's helper: fragment is the CriteriaEditFragment it serves, formatter its
 * ConditionFormatter and criterion the Criterion being edited.
 */
public final class CriteriaHelper {
    public Object fragment;
    public Object formatter;
    public Object criterion;

    /**
     * Formats a typed number with commas and the criterion's decimal digits, so "1250.5" with two
     * digits gives "1,250.50". Commas already typed are ignored; text that is not a number comes
     * back as it is.
     */
    public final String formatValue(String text) {
        String plain = text == null ? "" : text.trim().replace(",", "");
        try {
            return ConditionFormatter.formatValue(((Criterion) this.criterion).getDecimalDigit(), plain, "DECIMAL");
        } catch (NumberFormatException e) {
            return plain;
        }
    }

    public final String formatNumber(String text) {
        return formatValue(text);
    }

    public final String formatKeyword(String text) {
        return formatValue(text);
    }

    /** Only "BT" (between) shows the second value, filled with value2 formatted; others hide it. */
    public final void showSecondValue(String operator, String value2) {
        CriteriaEditFragment fragment = (CriteriaEditFragment) this.fragment;
        if ("BT".equals(operator)) {
            fragment.decimalGroup2.setVisibility(View.VISIBLE);
            CriteriaEditFragment.setTextKeepingWatcher(fragment.decimalValue2, formatValue(value2 == null ? "" : value2));
        } else {
            fragment.decimalGroup2.setVisibility(View.GONE);
        }
    }

    public final void onOperatorChanged(String operator, String value2) {
        showSecondValue(operator, value2);
    }
}
