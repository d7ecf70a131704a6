/*
 * Builds one criterion row from item_criteria and keeps it in step with a shared Criteria object.
 * refresh copies the enabled flag, short name and formatted value into the widgets, and the
 * checkbox writes its state back with setEnable.
 */
package com.brabetix.streaming.mymenu.stockscreener.view;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.mymenu.stockscreener.format.CriteriaFormatter;
import com.brabetix.streaming.mymenu.stockscreener.model.Criteria;

public class CriteriaView {

    @BindView(R.id.text_criteria_name)
    TextView textCriteriaName;

    @BindView(R.id.text_criteria_value)
    TextView textCriteriaValue;

    @BindView(R.id.checkbox_criteria)
    CheckBox checkBox;


    View rootView;

    private int position;

    private CriteriaFormatter valueFormatter;

    /**
     * Package-visible so that AddScreenerFragment can swap in an edited criterion before calling
     * refresh.
     */
    Criteria criteria;
    private Typeface typeface;

    public CriteriaView(LayoutInflater inflater, Typeface typeface, int position, Criteria criteria) {
        // Inflated with no parent; the caller adds rootView to its own container.
        this.rootView = inflater.inflate(R.layout.item_criteria, null);
        ButterKnife.bind(this, rootView);

        this.position = position;
        this.criteria = criteria;
        this.typeface = typeface;
        this.valueFormatter = new CriteriaFormatter();

        textCriteriaName.setTypeface(this.typeface);
        textCriteriaValue.setTypeface(this.typeface);

        // Runs before the listener is attached, so filling the checkbox here does not call
        // setEnable.
        this.refresh();

        ((CheckBox) checkBox).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CriteriaView.this.criteria.setEnable(isChecked);
            }
        });
    }

    public final void refresh() {
        // Once the listener exists, setting the checkbox here calls setEnable only when the
        // checked state changes, and then with the value just read.
        checkBox.setChecked(criteria.isEnable());
        textCriteriaName.setText(criteria.getShort_name());
        textCriteriaValue.setText(CriteriaFormatter.format(criteria));
    }
}
