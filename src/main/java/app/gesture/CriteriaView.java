/*
 * Renders one screener criterion as a title plus a value label. The value is either a "low - high"
 * range or a single formatted value with a prefix chosen by the comparison operation and data
 * type, followed by the unit. Calling setData also records the criterion's description in
 * criteriaCode and attaches a click listener to the title. The two text views and the listener are
 * public fields that the constructor does not set, so they must be assigned before setData runs.
 */
package app.gesture;

import app.alert.AppUtils;
import app.payoff.ActionClickListener;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabetix.streaming.moremenu.model.ScreenerCriteria;
import com.brabetix.streaming.view.text.AutofitTextView;

public final class CriteriaView extends LinearLayout {
    public AutofitTextView titleView;
    public AutofitTextView valueView;
    public String criteriaCode;
    public CriteriaClickListener criteriaListener;

    /**
     * Requires titleView and valueView to be non-null and criteria to be non-null; the method
     * writes "" back into criteria.unit when it is null.
     */
    public void setData(ScreenerCriteria criteria) {
        titleView.setText(criteria.shortName);
        TextView valueView = this.valueView;
        String value2 = criteria.value2;
        String text;
        // Only a non-empty value2 makes this a range, so an empty string counts the same as null.
        if (value2 != null && value2.length() > 0) {
            // A range criterion shows both bounds
            text = criteria.format2(criteria.value1) + " - " + criteria.format2(criteria.value2);
        } else {
            // Operations not matched below, and EQ on BOOLEAN or TIMESTAMP values, keep this empty
            // prefix. Example: GE on a TIMESTAMP gives "After " plus the formatted value1, while
            // GE on a number gives ">= ".
            String prefix = "";
            if ("LT".equals(criteria.operation)) {
                prefix = "< ";
            } else if ("LE".equals(criteria.operation)) {
                if ("TIMESTAMP".equalsIgnoreCase(criteria.dataType)) {
                    prefix = "Before ";
                } else {
                    prefix = "<= ";
                }
            } else if ("GT".equals(criteria.operation)) {
                prefix = "> ";
            } else if ("GE".equals(criteria.operation)) {
                if ("TIMESTAMP".equalsIgnoreCase(criteria.dataType)) {
                    prefix = "After ";
                } else {
                    prefix = ">= ";
                }
            } else if ("EQ".equals(criteria.operation)) {
                if (!"BOOLEAN".equalsIgnoreCase(criteria.dataType) && !"TIMESTAMP".equalsIgnoreCase(criteria.dataType)) {
                    prefix = "= ";
                }
            }

            text = AppUtils.newBuilder(prefix).append(criteria.format2(criteria.value1)).toString();
        }

        // A null unit becomes "", so the append below yields the value followed by a single
        // trailing space.
        if (criteria.unit == null) {
            criteria.unit = "";
        }

        // A percent sign follows the value directly, other units after a space
        valueView.setText(AppUtils.newBuilder(text)
                .append(criteria.unit.equals("%") ? criteria.unit : " " + criteria.unit)
                .toString());
        // criteriaCode comes from the description field, not from any code field of the criterion.
        criteriaCode = criteria.description;
        titleView.setOnClickListener(new ActionClickListener(this, 2));
    }

    public void setOnCriteriaClickListener(CriteriaClickListener listener) {
        this.criteriaListener = listener;
    }

    public CriteriaView(Context context) {
        super(context);
    }

    public interface CriteriaClickListener {
    }
}
