package com.brabetix.streaming.moremenu.stockscreener.view;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import formatter.NumberFormatter;
import model.StockCriteria;
import listener.CriteriaCheckListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;

/**
 * One criteria row with a checkbox, a name and a formatted value. After criteria is replaced,
 * refresh must be called to update the row.
 */
public class CriteriaView {
    @BindView(R.id.checkbox_criteria)
    CheckBox checkBox;
    @BindView(R.id.text_criteria_name)
    TextView textCriteriaName;
    @BindView(R.id.text_criteria_value)
    TextView textCriteriaValue;

    public final View rootView;
    public StockCriteria criteria;
    public Typeface typeface;
    public NumberFormatter formatter;

    public CriteriaView(LayoutInflater inflater, Typeface typeface, StockCriteria criteria) {
        // Inflated without a parent; the caller adds rootView to its group.
        this.rootView = inflater.inflate(R.layout.item_criteria, null);
        ButterKnife.bind(this, this.rootView);
        this.criteria = criteria;
        this.typeface = typeface;
        this.formatter = new NumberFormatter();
        textCriteriaName.setTypeface(typeface);
        textCriteriaValue.setTypeface(this.typeface);
        // The row is filled before the check listener is attached, so the initial setChecked does
        // not trigger it.
        refresh();
        checkBox.setOnCheckedChangeListener(new CriteriaCheckListener(this));
    }

    public final void refresh() {
        checkBox.setChecked(criteria.isSelected());
        textCriteriaName.setText(criteria.getName());
        String value;
        String suffix = criteria.getSuffix();
        // A null suffix is treated as empty.
        if (suffix == null) {
            suffix = "";
        }
        if (criteria.getType().equals("TIMESTAMP")) {
            value = androidx.activity.e_2.q("" + NumberFormatter.formatAmount(criteria.getValue()), " ")
                .append(
                        NumberFormatter.formatValue(criteria.getDecimals(), criteria.getFormat(), criteria.getType()))
                .toString();
        } else if (criteria.getType().equals("BOOLEAN")) {
            value = "" + NumberFormatter.formatValue(criteria.getDecimals(), criteria.getFormat(), criteria.getType());
        } else if (criteria.getRangeEnd() != null && criteria.getRangeEnd().length() > 0) {
            value = NumberFormatter.formatValue(criteria.getDecimals(), criteria.getFormat(), criteria.getType()) +
                " - " +
                NumberFormatter.formatValue(criteria.getDecimals(), criteria.getRangeEnd(), criteria.getType());
        } else {
            value = androidx.activity.e_2.o(NumberFormatter.formatAmountUnsigned(criteria.getValue()))
                .append(
                        NumberFormatter.formatValue(criteria.getDecimals(), criteria.getFormat(), criteria.getType()))
                .toString();
        }

        // A percent sign is appended directly, other units after a space
        String unit = suffix;
        // With value "5", suffix "%" gives "5%" and suffix "x" gives "5 x". An empty suffix still
        // adds a trailing space.
        if (!unit.equals("%"))
            unit = " " + unit;

        textCriteriaValue.setText(
                androidx.activity.e_2.o(value)
                        .append(unit)
                        .toString());
    }
}
