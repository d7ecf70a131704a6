/*
 * Builds one criterion row from the item_criteria layout: a checkbox for the enabled flag, the
 * short name, and a value line formatted by data type. refresh reads the current criteria field,
 * so a caller can replace that field and call refresh to redraw the row.
 */
package com.brabetix.streaming.moremenu.stockscreener.view;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.format.ConditionFormatter;
import app.model6.Criterion;
import listener.CriteriaCheckListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

public class CriteriaView {
    @BindView(R.id.checkbox_criteria)
    CheckBox checkBox;
    @BindView(R.id.text_criteria_name)
    TextView textCriteriaName;
    @BindView(R.id.text_criteria_value)
    TextView textCriteriaValue;

    /**
     * Inflated with no parent; the caller adds it to a container.
     */
    public final View rootView;
    public Criterion criteria;
    public Typeface typeface;
    public ConditionFormatter formatter;

    public CriteriaView(LayoutInflater inflater, Typeface typeface, Criterion criteria) {
        this.rootView = inflater.inflate(R.layout.item_criteria, null);
        ButterKnife.bind(this, this.rootView);
        this.criteria = criteria;
        this.typeface = typeface;
        this.formatter = new ConditionFormatter();
        textCriteriaName.setTypeface(typeface);
        textCriteriaValue.setTypeface(this.typeface);
        // The first refresh runs before the check listener is attached, so setting the initial
        // checkbox state does not reach that listener.
        refresh();
        checkBox.setOnCheckedChangeListener(new CriteriaCheckListener(this));
    }

    public final void refresh() {
        checkBox.setChecked(criteria.isEnable());
        textCriteriaName.setText(criteria.getShortName());
        String value;
        String suffix = criteria.getUnit();
        // A missing unit is treated as empty.
        if (suffix == null) {
            suffix = "";
        }
        // TIMESTAMP values start with the first BEFORE_AFTER entry for "LE", the second for "GE",
        // or an empty prefix otherwise, followed by a space and the formatted value1.
        if (criteria.getDataType().equals("TIMESTAMP")) {
            value = androidx.activity.UiText.builder("" + ("LE".equals(criteria.getOperation()) ? ConditionFormatter.BEFORE_AFTER[0]
                    : "GE".equals(criteria.getOperation()) ? ConditionFormatter.BEFORE_AFTER[1] : ""), " ")
                .append(
                        ConditionFormatter.formatValue(criteria.getDecimalDigit(), criteria.getValue1(), criteria.getDataType()))
                .toString();
        } else if (criteria.getDataType().equals("BOOLEAN")) {
            // BOOLEAN shows only the formatted value1, with no operator.
            value = "" + ConditionFormatter.formatValue(criteria.getDecimalDigit(), criteria.getValue1(), criteria.getDataType());
        } else if (criteria.getValue2() != null && criteria.getValue2().length() > 0) {
            // A non-empty value2 turns the value into a range: "value1 - value2", with each side
            // formatted.
            value = ConditionFormatter.formatValue(criteria.getDecimalDigit(), criteria.getValue1(), criteria.getDataType()) +
                " - " +
                ConditionFormatter.formatValue(criteria.getDecimalDigit(), criteria.getValue2(), criteria.getDataType());
        } else {
            // Otherwise the value is the operator's symbol followed directly by the formatted
            // value1.
            value = androidx.activity.UiText.builder(ConditionFormatter.operatorSymbol(criteria.getOperation()))
                .append(
                        ConditionFormatter.formatValue(criteria.getDecimalDigit(), criteria.getValue1(), criteria.getDataType()))
                .toString();
        }

        // A percent sign is appended directly, other units after a space
        String unit = suffix;
        // A unit "x" gives "value x". An empty unit also takes this path and adds one trailing
        // space.
        if (!unit.equals("%"))
            unit = " " + unit;

        textCriteriaValue.setText(
                androidx.activity.UiText.builder(value)
                        .append(unit)
                        .toString());
    }
}
