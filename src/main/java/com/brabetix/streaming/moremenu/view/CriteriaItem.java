/*
 * Shows one stock screener criterion as a name line and a detail line. The constructor inflates
 * the layout into this view and binds both text views. setData builds the detail text from the
 * criterion's values, operation, data type and unit, and stores the criterion's description as the
 * key to report on a click. A tap on the name goes to the listener stored by
 * setOnCriteriaClickListener. That listener is read at tap time, so it may be set before or after
 * setData.
 */
package com.brabetix.streaming.moremenu.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.UiText;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.stockscreener.view.CriteriaClickHandler;

import com.brabetix.streaming.moremenu.model.ScreenerCriteria;

public class CriteriaItem extends LinearLayout {

    @BindView(R.id.criteria_name)
    public TextView criteriaName;

    @BindView(R.id.criteria_detail)
    public TextView criteriaDetail;

    public String criteriaKey;
    public CriteriaClickListener listener;

    public CriteriaItem(FragmentActivity context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.stock_screener_criteria_item, this);

        // Binding must come after the inflate, because the bound ids only exist in the inflated
        // layout; criteriaKey stays empty until setData runs.
        ButterKnife.bind(this);
        criteriaKey = "";
    }

    public void setData(ScreenerCriteria criteria) {
        criteriaName.setText(criteria.shortName);

        String detail = "";
        // A non-empty value2 marks a range: the detail becomes format2(value1) + " - " +
        // format2(value2), and the operation is ignored.
        if (criteria.value2 != null && criteria.value2.length() > 0) {
            detail = criteria.format2(criteria.value1) + " - " + criteria.format2(criteria.value2);
        } else {
            // Single-value case: the operation picks a prefix and the formatted value1 follows it.
            // For example, GE on a TIMESTAMP gives "After ", while GE on any other type gives ">=
            // ".
            if ("LT".equals(criteria.operation)) {
                detail += "< ";
            } else if ("LE".equals(criteria.operation)) {
                if ("TIMESTAMP".equalsIgnoreCase(criteria.dataType)) {
                    detail += "Before ";
                } else {
                    detail += "<= ";
                }
            } else if ("GT".equals(criteria.operation)) {
                detail += "> ";
            } else if ("GE".equals(criteria.operation)) {
                if ("TIMESTAMP".equalsIgnoreCase(criteria.dataType)) {
                    detail += "After ";
                } else {
                    detail += ">= ";
                }
            } else if ("EQ".equals(criteria.operation) && !"BOOLEAN".equalsIgnoreCase(criteria.dataType) && !"TIMESTAMP".equalsIgnoreCase(criteria.dataType)) {
                detail += "= ";
            }
            detail = UiText.builder(detail).append(criteria.format2(criteria.value1)).toString();
        }

        // A null unit is replaced inside the criteria object itself, so the caller's model holds
        // "" afterwards.
        if(criteria.unit == null)
            criteria.unit = "";
        // "%" is appended with no space and any other unit after a space. If format2 gives "5" for
        // LT, the result is "< 5%" or "< 5 M"; an empty unit leaves a single trailing space.
        criteriaDetail.setText(UiText.builder(detail).append(criteria.unit.equals("%") ? criteria.unit : " " + criteria.unit).toString());
        // The key handed to the click handler is the description, not the short name shown in
        // criteriaName.
        this.criteriaKey = criteria.description;

        // Each setData call sets a new listener, replacing the last one. It casts the stored
        // listener to CriteriaClickHandler when tapped, so the object given to
        // setOnCriteriaClickListener must also be of that type and must be set before the name is
        // tapped.
        criteriaName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CriteriaClickHandler) listener).onCriteriaClick(v, criteriaKey);
            }
        });
    }

    public void setOnCriteriaClickListener(CriteriaClickListener listener) {
        this.listener = listener;
    }

    /**
     * Declares no methods; clicks reach the handler only through the cast in setData.
     */
    public interface CriteriaClickListener {

    }
}
