package io.sentry.util.network;

import android.view.View;

import app.format.ConditionFormatter;
import app.model6.Criterion;
import app.ui.CriteriaEditFragment;

/**
 * The criteria editor's helper: b is the CriteriaEditFragment it serves, c its ConditionFormatter
 * and d the Criterion being edited.
 */
public final class e_2 {
    public Object b;
    public Object c;
    public Object d;

    /**
     * Formats a typed number with commas and the criterion's decimal digits, so "1250.5" with two
     * digits gives "1,250.50". Commas already typed are ignored; text that is not a number comes
     * back as it is.
     */
    public final String a(String text) {
        String plain = text == null ? "" : text.trim().replace(",", "");
        try {
            return ConditionFormatter.formatValue(((Criterion) this.d).getDecimalDigit(), plain, "DECIMAL");
        } catch (NumberFormatException e) {
            return plain;
        }
    }

    public final String formatNumber(String text) {
        return a(text);
    }

    public final String formatKeyword(String text) {
        return a(text);
    }

    /** Only "BT" (between) shows the second value, filled with value2 formatted; others hide it. */
    public final void b(String operator, String value2) {
        CriteriaEditFragment fragment = (CriteriaEditFragment) this.b;
        if ("BT".equals(operator)) {
            fragment.decimalGroup2.setVisibility(View.VISIBLE);
            CriteriaEditFragment.setTextKeepingWatcher(fragment.decimalValue2, a(value2 == null ? "" : value2));
        } else {
            fragment.decimalGroup2.setVisibility(View.GONE);
        }
    }

    public final void onOperatorChanged(String operator, String value2) {
        b(operator, value2);
    }
}
